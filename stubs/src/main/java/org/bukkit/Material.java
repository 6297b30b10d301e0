// Stand-in for the Bukkit API (not the real one): only what the plug-in calls.
package org.bukkit;

public enum Material {
	DIAMOND_BLOCK(57), EMERALD_BLOCK(133);

	final int id;

	/**
	 * Only two constants here; Bukkit's Material lists every type.
	 */
	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
