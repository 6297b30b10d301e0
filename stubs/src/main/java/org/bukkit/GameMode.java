// Stand-in for the Bukkit API (not the real one): only what the plug-in calls.
package org.bukkit;

public enum GameMode {
	/**
	 * Bukkit's GameMode also has ADVENTURE.
	 */
	SURVIVAL, CREATIVE
}
