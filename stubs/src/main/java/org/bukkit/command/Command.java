// Stand-in for the Bukkit API (not the real one): only what the plug-in calls.
package org.bukkit.command;

public class Command {
	String name;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
