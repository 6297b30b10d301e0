// Stand-in for the Bukkit API (not the real one): only what the plug-in calls.
package org.bukkit.entity;

import java.util.Map;

import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

public class Player extends HumanEntity implements CommandSender {
	Server server;
	String name;
	boolean op;
	public GameMode mode = GameMode.SURVIVAL;
	Inventory inventory = new Inventory(36, "Inventory");
	public Inventory view;

	public Player(Server server, String name, boolean op) {
		this.server = server;
		this.name = name;
		this.op = op;
	}

	public String getName() {
		return name;
	}

	/** Declared nodes by their default (true, or op for an op); an undeclared node counts as op. */
	public boolean hasPermission(String node) {
		Map<?, ?> perm = (Map<?, ?>) server.permissions.get(node);
		String def = perm == null ? "op" : String.valueOf(perm.get("default"));
		return def.equals("true") || (op && def.equals("op"));
	}

	public GameMode getGameMode() {
		return mode;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public void sendMessage(String message) {
		server.out.println("[" + name + "] " + message);
	}

	/**
	 * Does nothing here; Bukkit resends the inventory to the client.
	 */
	public void updateInventory() {
	}

	public void openInventory(Inventory inv) {
		closeInventory();
		view = inv;
	}

	public void closeInventory() {
		if(view != null) {
			server.getPluginManager().callEvent(new InventoryCloseEvent(this));
			view = null;
		}
	}
}
