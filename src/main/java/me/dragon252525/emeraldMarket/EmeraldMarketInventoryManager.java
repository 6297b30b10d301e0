package me.dragon252525.emeraldMarket;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * The open views: 0 shop, 10 stock menu, 11 to 19 the stock page of slot 1 to 9, 5 ATM menu,
 * 20 to 28 ATM page 0 to 8.
 */
public class EmeraldMarketInventoryManager {
	
	public EmeraldMarket em;
	
	public EmeraldMarketInventoryManager(EmeraldMarket plugin) {
		em = plugin;
	}
	
	/**
	 * The block whose view is open (null for an ATM), so that breaking a shop closes its views.
	 */
	Map<Player, Location> openedInventory = new HashMap<Player, Location>();
	Map<Player, Integer> inventoryType = new HashMap<Player, Integer>();
	/**
	 * The shop that a shop view, stock menu or stock page belongs to.
	 */
	Map<Player, Location> shopLocation = new HashMap<Player, Location>();
	Map<Player, Inventory> inventory = new HashMap<Player, Inventory>();
	/**
	 * The emeralds an ATM page held when it opened.
	 */
	Map<Player, Integer> pageEmeralds = new HashMap<Player, Integer>();
	
	public void openInventory(Player p, Inventory inv, Location loc, int type) {
		// That close runs onCloseInv, which empties these maps, so they are filled only after it.
		p.openInventory(inv); // schliesst eine offene Ansicht vorher
		openedInventory.put(p, loc);
		inventoryType.put(p, type);
		inventory.put(p, inv);
		if(loc != null) {
			shopLocation.put(p, loc);
		}
		// Counted at opening, so that closing books only the difference.
		if(type >= 20) {
			pageEmeralds.put(p, em.invEditor.count(inv, 388, 0));
		}
	}
	
	public void onKlickInv(InventoryClickEvent event) {
		Player p = (Player) event.getWhoClicked();
		if(!inventoryType.containsKey(p)) {
			return;
		}
		int type = inventoryType.get(p);
		int raw = event.getRawSlot();
		ItemStack item = event.getCurrentItem();
		Location loc = shopLocation.get(p);
		
		if(type == 0) { // Laden: Reihe 2 kaufen, Reihe 3 verkaufen
			event.setCancelled(true);
			// Row 2 (raw 9 to 17) and row 3 (18 to 26) both map to slots 1 to 9, so raw 9 and raw
			// 18 are both slot 1.
			int slot = raw < 18 ? raw - 8 : raw - 17;
			Map<String, Integer> map = em.shops.getItemAt(loc, slot);
			// This runs after the read. A raw slot outside rows 2 and 3 gives a slot number no
			// file has, which reads as zeros, and the method returns here. typeId 0 is an empty
			// slot.
			if(raw < 9 || raw > 26 || map.get("typeId") == 0) {
				return;
			}
			// Checked before the row, so an item with neither price gives the same answer in both
			// rows.
			if(map.get("buy") == 0 && map.get("sell") == 0) {
				em.lang.msg(p, em.lang.noBuyNoSell);
			} else if(raw < 18) {
				if(map.get("buy") == 0) {
					em.lang.msg(p, em.lang.onlySell);
				} else {
					em.buyAndSell.buyItem(loc, slot, p);
				}
			} else if(map.get("sell") == 0) {
				em.lang.msg(p, em.lang.onlyBuy);
			} else {
				em.buyAndSell.sellItem(loc, slot, p);
			}
		} else if(type == 10) { // Lagermenue
			event.setCancelled(true);
			if(raw < 9 && item != null) {
				// Menu slot raw opens the stock page of slot raw+1 as type raw+11: raw 0 is slot
				// 1, type 11.
				openInventory(p, em.invInterface.createStockInventory(loc, raw + 1), loc, raw + 11);
			}
		} else if(type == 5) { // Bankomatmenue
			event.setCancelled(true);
			if(raw < 9 && item != null) {
				// Menu slot raw opens ATM page raw as type raw+20.
				openInventory(p, em.invInterface.createBankInventory(p, raw), null, raw + 20);
			}
		} else if(type < 20) { // Lagerseite: nur das Item dieses Slots
			// Stock page types 11 to 19 belong to slot type-10. Clicks on empty slots are not
			// cancelled.
			Map<String, Integer> map = em.shops.getItemAt(loc, type - 10);
			if(item != null && (item.getTypeId() != map.get("typeId") || item.getDurability() != map.get("data"))) {
				event.setCancelled(true);
			}
		} else if(item != null && item.getTypeId() != 388) { // Bankomatseite: nur Smaragde
			event.setCancelled(true);
		}
	}
	
	public void onCloseInv(Player p) {
		// All entries are removed first, so a view is booked only once even if onCloseInv runs
		// again.
		Integer type = inventoryType.remove(p);
		Inventory inv = inventory.remove(p);
		Location loc = shopLocation.remove(p);
		openedInventory.remove(p);
		if(type == null) {
			return;
		}
		if(type > 10 && type < 20) { // Lagerbestand = Items auf der Seite
			Map<String, Integer> map = em.shops.getItemAt(loc, type - 10);
			// The stock becomes whatever the page holds of the slot's item, regardless of what it
			// held before.
			em.shops.setStockSize(loc, type - 10, em.invEditor.count(inv, map.get("typeId"), map.get("data")));
		}
		if(type >= 20) {
			// Credits the change on the page: opened with 10 and closed with 4, the account loses
			// 6.
			em.bank.addEmeralds(p.getName(), em.invEditor.count(inv, 388, 0) - pageEmeralds.remove(p));
		}
	}

}
