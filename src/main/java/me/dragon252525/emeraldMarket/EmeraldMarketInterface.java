/*
 * Builds the inventory views that are opened: the ATM balance menu with its pages, the three-row
 * shop view, and the stock menu with one page per item slot. On each call, the bank and stock
 * builders create every page in a map keyed by page number plus "menu", then return the one chosen
 * by type.
 */
package me.dragon252525.emeraldMarket;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class EmeraldMarketInterface implements Listener {
	
	public EmeraldMarket em;
	
	public ConfigAccessor cfg;
	
	public EmeraldMarketShops shops;
	
	public EmeraldMarketInterface(EmeraldMarket plugin) {
		em = plugin;
		shops = em.shops;
	}
	
	/**
	 * Splits the balance into full pages of 2304 and a remainder. A balance of 5000 gives pages
	 * "0" and "1" at 2304 each, page "2" with 392, and menu icons in slots 0 to 2. Type 10 returns
	 * the menu, 0 to 8 return a page, and any other type returns null.
	 */
	public Inventory createBankInventory(Player p, int type) {
		Map<String, Inventory> invMap = new HashMap<String, Inventory>();

		int am = em.bank.getEmeralds(p.getName());
		Inventory inv = em.getServer().createInventory(null, 36, em.lang.ATM + " - " + p.getName());
		int invAmount = 0;
		int rest = 0;
		
		while(am > 0) {
			if(am >= 2304) {
				am = am - 2304;
				invAmount += 1;
			}
			if(am < 2304) {
				rest = am;
				am = 0;
			}
		}
		
		for(int i=0;i<invAmount;i++) {
			if(i < inv.getSize()) {
				inv.setItem(i, new ItemStack(133));
			}
			Inventory invTemp = em.getServer().createInventory(null, 36, em.lang.ATM + " - " + p.getName());
			invTemp.addItem(new ItemStack(388, 2304));
			invMap.put(Integer.toString(i), invTemp);
		}
		// A final icon is added for the rest page while the menu has room, even when the rest is 0
		// and the page is empty.
		if(invAmount < inv.getSize()) {
			inv.setItem(invAmount, new ItemStack(133));
		}
		Inventory restInv = em.getServer().createInventory(null, 36, em.lang.ATM + " - " + p.getName());
		if(rest != 0) {
			restInv.addItem(new ItemStack(388, rest));
		}
		invMap.put(Integer.toString(invAmount), restInv);
		invMap.put("menu", inv);
		
		if(type == 10) {
			return invMap.get("menu");
		}
		
		for(int i=0;i<9;i++) {
			if(type == i) {
				return invMap.get(i+"");
			}
		}
		return null;
	}
	
	public Inventory createShopInventory(Location loc, boolean privat) {
		
		Inventory inv = null;
		
		if(privat) {
			inv = em.getServer().createInventory(null, 27, em.lang.prefix_part1+em.lang.prefix_part2 + " - " + shops.getOwner(loc));
		} else {
			inv = em.getServer().createInventory(null, 27, em.lang.prefix_part1+em.lang.prefix_part2 + " - " + em.lang.shop);
		}
		
		// Sets the stack limit to the sum of the configured maxima for amount, buy price and sell
		// price, so item and price stacks up to that size can be held.
		inv.setMaxStackSize(em.maxAmount + em.maxBuyPrice + em.maxSellPrice);
		
		// Shop slot i fills column i-1 of three rows: the item at i-1, the buy price as a stack of
		// that count at i+8, and the sell price at i+17, so slot 1 uses slots 0, 9 and 18. Zero
		// prices and empty slots (type id 0) stay blank.
		for(int i=1; i<=9; i++) { // Item in den Shop im oberen Teil hinzufügen
			Map<String, Integer> map = shops.getItemAt(loc, i);
			if(map.get("typeId") != 0) {
				inv.setItem(i-1, new ItemStack(map.get("typeId"), map.get("amount"), map.get("data").byteValue()));
					if(map.get("buy") != 0) {
						inv.setItem(i+8, new ItemStack(388, map.get("buy")));
					}
					if(map.get("sell") != 0) {
						inv.setItem(i+17, new ItemStack(388, map.get("sell")));
					}
			}
		}
		
		return inv;
	}
	
	public Inventory createStockInventory(Location loc, int type) {
		Map<String, Inventory> invMap = new HashMap<String, Inventory>();
		
		Inventory inv = em.getServer().createInventory(null, 9, em.lang.stock + " - " + shops.getOwner(loc));
		
		for(int i=1; i<=9; i++) { // Items des Ladens in das Lagermenue einfuegen
			Map<String, Integer> map = shops.getItemAt(loc, i);
			
			if(map.get("typeId") != 0) {
				inv.setItem(i-1, new ItemStack(map.get("typeId"), 1, map.get("data").byteValue()));
				
				int am = em.shops.getStockSize(loc, i);
				
				Inventory invTemp = em.getServer().createInventory(null, 36, em.lang.stock + " - " + map.get("typeId") + ":" + map.get("data"));
				
				if(am != 0) {
					invTemp.addItem(new ItemStack(map.get("typeId"), am, map.get("data").byteValue()));
				}
				
				invMap.put(Integer.toString(i), invTemp);
			}
		}
		
		invMap.put("menu", inv);

		if(type == 10) {
			return invMap.get("menu");
		}
		
		// Type 10 returns the menu and 1 to 9 return a stock page. A slot with type id 0 has no
		// page, so it returns null, as does any other type.
		for(int i=1; i<10; i++) {
			if(type == i) {
				return invMap.get(Integer.toString(i));
			}
		}
		return null;
	}

}
