/*
 * Stores each shop as a YAML file named by its block coordinates under its world's folder. Each
 * call builds a fresh accessor, so reads go to disk and nothing is cached between calls. Creating
 * or removing a shop also updates the block manager's per-world shop list. Slots 1 to 9 hold
 * typeId, data, amount, buy, sell and stock, and a typeId of 0, or a missing one, marks a slot
 * free.
 */
package me.dragon252525.emeraldMarket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;

/**
 * One file a shop, shops/<world>/<x,y,z>.shop, with its owner, whether it is private, and nine
 * slots; a slot without typeId is empty.
 */
public class EmeraldMarketShops {
	
	public EmeraldMarket em;
	
	public EmeraldMarketShops(EmeraldMarket plugin) {
		em = plugin;
	}
	
	/**
	 * The order matches the values array in addItem; getItemAt reads only the first five keys, so
	 * stock is read separately through getStockSize.
	 */
	String[] keys = {"typeId", "data", "amount", "buy", "sell", "stock"};
	
	/**
	 * "x,y,z", the form of the block manager's lists.
	 */
	public String locName(Location loc) {
		// Block coordinates are floored, so a location at 0.7, 64, -0.2 is named "0,64,-1".
		return loc.getBlockX() + "," + loc.getBlockY() + "," + loc.getBlockZ();
	}
	
	public ConfigAccessor shop(Location loc) {
		return new ConfigAccessor(em, "shops/" + loc.getWorld().getName() + "/" + locName(loc) + ".shop");
	}
	
	public void createShop(Location loc, String owner, boolean privat) {
		ConfigAccessor cfg = shop(loc);
		cfg.getConfig().set("owner", owner);
		cfg.getConfig().set("privat", privat);
		cfg.saveConfig();
		String world = loc.getWorld().getName();
		if(!em.blockManager.shopBlocks.containsKey(world)) {
			em.blockManager.shopBlocks.put(world, new ArrayList<String>());
		}
		em.blockManager.shopBlocks.get(world).add(locName(loc));
	}
	
	public boolean isShopBlock(Location loc) {
		// A shop exists exactly when its file does, whatever the block list holds.
		return shop(loc).file.exists();
	}
	
	public void removeShop(Location loc) {
		shop(loc).file.delete();
		em.blockManager.shopBlocks.get(loc.getWorld().getName()).remove(locName(loc));
	}
	
	public String getOwner(Location loc) {
		return shop(loc).getConfig().getString("owner");
	}
	
	public void setOwner(Location loc, String owner) {
		set(loc, "owner", owner);
	}
	
	public boolean isPrivat(Location loc) {
		return shop(loc).getConfig().getBoolean("privat");
	}
	
	/**
	 * typeId, data, amount, buy and sell of slot 1 to 9.
	 */
	public Map<String, Integer> getItemAt(Location loc, int slot) {
		ConfigAccessor cfg = shop(loc);
		Map<String, Integer> map = new HashMap<String, Integer>();
		for(int i=0; i<5; i++) {
			// Missing keys read as 0, so an empty slot returns typeId 0 and no buy or sell price.
			map.put(keys[i], cfg.getConfig().getInt("slot" + slot + "." + keys[i]));
		}
		return map;
	}
	
	public boolean addItem(Location loc, int typeId, int data, int amount, int buy, int sell) {
		ConfigAccessor cfg = shop(loc);
		int[] values = {typeId, data, amount, buy, sell, 0};
		for(int slot=1; slot<=9; slot++) {
			// Fills the lowest free slot, where a new item starts with stock 0, and returns false
			// when all nine slots hold items.
			if(cfg.getConfig().getInt("slot" + slot + ".typeId") == 0) { // erster freier Slot
				for(int i=0; i<values.length; i++) {
					cfg.getConfig().set("slot" + slot + "." + keys[i], values[i]);
				}
				cfg.saveConfig();
				return true;
			}
		}
		return false;
	}
	
	public boolean removeItem(Location loc, int typeId, int data) {
		ConfigAccessor cfg = shop(loc);
		for(int slot=1; slot<=9; slot++) {
			Map<String, Integer> map = getItemAt(loc, slot);
			// The Integer values unbox to int here, so the comparison is numeric; only the first
			// matching slot is cleared, by removing its whole section.
			if(map.get("typeId") == typeId && map.get("data") == data) {
				cfg.getConfig().set("slot" + slot, null);
				cfg.saveConfig();
				return true;
			}
		}
		return false;
	}
	
	public int getStockSize(Location loc, int slot) {
		return shop(loc).getConfig().getInt("slot" + slot + ".stock");
	}
	
	public void setStockSize(Location loc, int slot, int stock) {
		set(loc, "slot" + slot + ".stock", stock);
	}
	
	public void set(Location loc, String path, Object value) {
		ConfigAccessor cfg = shop(loc);
		cfg.getConfig().set(path, value);
		cfg.saveConfig();
	}

}
