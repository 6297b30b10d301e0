// Stand-in for the Bukkit API (not the real one): only what the plug-in calls.
package org.bukkit.event;

public abstract class Event {
	/**
	 * Every event here can be cancelled; in Bukkit only Cancellable ones.
	 */
	boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
