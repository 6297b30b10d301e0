// Stand-in for the Bukkit API (not the real one): only what the plug-in calls.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	World world;
	int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public int getTypeId() {
		Integer id = world.types.get(x + "," + y + "," + z);
		return id == null ? 0 : id;
	}

	/**
	 * Void here; Bukkit returns a boolean.
	 */
	public void setTypeId(int id) {
		world.types.put(x + "," + y + "," + z, id);
	}

	public void setType(Material type) {
		setTypeId(type.getId());
	}
}
