/*
 * Keeps balances as whole emeralds keyed by player name in accounts.yml and writes each change to
 * disk at once. ATM locations live in the block manager's per-world lists, and each change is
 * mirrored into that world's list file. ATM entries use the shops' "x,y,z" form.
 */
package me.dragon252525.emeraldMarket;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * The accounts, in accounts.yml, and the ATMs, in ATMs/<world>.AtmList under the key <world>,
 * the same lists as the block manager's bankBlocks.
 */
public class EmeraldMarketBank {
	
	public EmeraldMarket em;
	
	public ConfigAccessor cfg;
	
	public EmeraldMarketBank(EmeraldMarket plugin) {
		em = plugin;
		cfg = new ConfigAccessor(em, "accounts.yml");
	}
	
	public void onJoin(PlayerJoinEvent event) {
		// A missing name gets an explicit 0 entry, so a balance edited on disk survives later
		// joins.
		if(!cfg.getConfig().contains(event.getPlayer().getName())) { // neues Konto
			addEmeralds(event.getPlayer().getName(), 0);
		}
	}
	
	public int getEmeralds(String name) {
		return cfg.getConfig().getInt(name);
	}
	
	public void addEmeralds(String name, int amount) {
		// A name with no entry reads as 0, so adding 5 to a new name stores 5.
		cfg.getConfig().set(name, getEmeralds(name) + amount);
		cfg.saveConfig();
	}
	
	public void takeEmeralds(String name, int amount) {
		addEmeralds(name, -amount);
	}
	
	public void createATM(Location loc) {
		atms(loc).add(em.shops.locName(loc));
		saveATMs(loc);
	}
	
	public boolean isBankBlock(Location loc) {
		return atms(loc).contains(em.shops.locName(loc));
	}
	
	public boolean removeATM(Location loc) {
		boolean removed = atms(loc).remove(em.shops.locName(loc));
		saveATMs(loc);
		return removed;
	}
	
	public List<String> atms(Location loc) {
		// This returns the live map entry, so the add and remove above change the block manager's
		// list directly; a world with no entry gives null.
		return em.blockManager.bankBlocks.get(loc.getWorld().getName());
	}
	
	public void saveATMs(Location loc) {
		String world = loc.getWorld().getName();
		ConfigAccessor atmList = new ConfigAccessor(em, "ATMs/" + world + ".AtmList");
		atmList.getConfig().set(world, atms(loc));
		atmList.saveConfig();
	}

}
