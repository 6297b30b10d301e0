// Stand-in for the Bukkit API (not the real one): only what the plug-in calls.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

/** All air until a block is set. */
public class World {
	String name;
	public Map<String, Integer> types = new HashMap<String, Integer>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(Location loc) {
		return new Block(this, loc.getBlockX(), loc.getBlockY(), loc.getBlockZ());
	}

	public int getBlockTypeIdAt(Location loc) {
		return getBlockAt(loc).getTypeId();
	}
}
