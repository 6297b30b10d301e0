/*
 * Tracks which block positions are shops and ATMs in each world, and routes right clicks, left
 * clicks and block breaks on them. loadBlocks reads shop positions from the ".shop" file names in
 * each world's shop folder and ATM positions from that world's ATM list, and placeBlocks then
 * restores the block types at those positions. A click first serves any pending action a command
 * stored for the player in action, and in actionOwner for owner changes. Otherwise a click on a
 * recorded shop or ATM opens the matching inventory through invManager, and breaking or
 * left-clicking a recorded block is cancelled unless the player owns the shop or holds the destroy
 * permission.
 */
package me.dragon252525.emeraldMarket;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class EmeraldMarketBlockManager implements Listener{
	
	public EmeraldMarket em;
	
	/**
	 * Reassigned for every world in loadBlocks, so after loading it refers to the last world's ATM
	 * list.
	 */
	public ConfigAccessor cfg;
	
	public EmeraldMarketBlockManager(EmeraldMarket plugin) {
		em = plugin;
	}
	
	/**
	 * Maps a world name to positions written as "x,y,z", the same form onKlickBlock builds and
	 * stringToLocation parses.
	 */
	Map<String, List<String>> shopBlocks = new HashMap<String, List<String>>();
	Map<String, List<String>> bankBlocks = new HashMap<String, List<String>>();
	/**
	 * Holds the pending action for each player. The outer key is the action code checked in
	 * onKlickBlock (0 create shop, 1 add item, 2 remove item, 3 set owner, 4 create ATM), and the
	 * inner map holds that action's numbered parameters.
	 */
	Map<Player, Map<Integer, Map<Integer, Integer>>> action = new HashMap<Player, Map<Integer, Map<Integer, Integer>>>();
	/**
	 * Holds the new owner's name for a pending action 3 and is removed together with that action.
	 */
	Map<Player, String> actionOwner = new HashMap<Player, String>();
	
	public void loadBlocks() {
		for(World w : em.getServer().getWorlds()) {
			String world = w.getName();
			List<String> list = new ArrayList<String>();
			try {
				// If the folder is missing, listFiles returns null, the loop throws, and the catch
				// leaves that world without a shopBlocks entry.
				for(File file : new File("plugins/EmeraldMarket/shops/"+world).listFiles()) {
					if(file.getName().endsWith(".shop")) {
						// The file name without ".shop" is the position key, so "10,64,-5.shop"
						// gives "10,64,-5".
						list.add(file.getName().replace(".shop", ""));
					}
				}
				shopBlocks.put(world, list);
			} catch (Exception e) {}
			try {
				cfg = new ConfigAccessor(em, "ATMs/"+world+".AtmList");
				// The list is read under the world's own name as its key; on any exception the
				// world gets no bankBlocks entry.
				List<String> bankList = cfg.getConfig().getStringList(world);
				bankBlocks.put(world, bankList);
			} catch(Exception e) {}
			placeBlocks();
		}
	}
	
	/**
	 * Walks every loaded world and rewrites only those recorded positions whose block id differs
	 * from the expected one, so blocks that are already correct are left alone.
	 */
	public void placeBlocks() {
		for(World w : em.getServer().getWorlds()) {
			if(shopBlocks.containsKey(w.getName())) {
				for(String locS : shopBlocks.get(w.getName())) {
					Location loc = stringToLocation(w, locS);
					
					if(w.getBlockTypeIdAt(loc) != 133) {
						w.getBlockAt(loc).setType(Material.EMERALD_BLOCK);
					}
				}
			}
			if(bankBlocks.containsKey(w.getName())) {
				for(String locS : bankBlocks.get(w.getName())) {
					Location loc = stringToLocation(w, locS);
					
					if(w.getBlockTypeIdAt(loc) != 57) {
						w.getBlockAt(loc).setType(Material.DIAMOND_BLOCK);
					}
				}
			}
		}
	}
	
	/**
	 * Expects three integers in the form "x,y,z", so "10,64,-5" gives a Location at 10, 64, -5 in
	 * the given world. Fewer than three parts throws ArrayIndexOutOfBoundsException, a non-integer
	 * part throws NumberFormatException, and extra parts are ignored.
	 */
	public Location stringToLocation(World world, String locS) {
		String[] locSs = locS.split(",");
		
		int x = Integer.parseInt(locSs[0]);
		int y = Integer.parseInt(locSs[1]);
		int z = Integer.parseInt(locSs[2]);
		
		return new Location(world, x, y, z);
	}
	
	/**
	 * Right clicks are split by block type id: 133 for shops and 57 for ATMs. A pending action is
	 * served first and cancels the click. Only when no action is pending does a click on a
	 * recorded block open its inventory, and a final check drops an action that is still pending
	 * after the type branches.
	 */
	public void onKlickBlock(PlayerInteractEvent event) {
		if(event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
			Player pe = event.getPlayer();
			Block be = event.getClickedBlock();
			
			if(be.getTypeId() == 133) {
				Location loc = be.getLocation();
				int x = loc.getBlockX();
				int y = loc.getBlockY();
				int z = loc.getBlockZ();
				String world = loc.getWorld().getName();
				// Built in the same "x,y,z" form as the keys in shopBlocks, so the contains check
				// below can match it.
				String locName = x + "," + y + "," + z;
				
				if(action.containsKey(pe)) {
					event.setCancelled(true);
					Map<Integer, Map<Integer, Integer>> act = action.get(pe);
					
					// Codes are tested in order 0 to 3, so if several were stored, only the first
					// one present is served.
					if(act.containsKey(0)) { // Laden erstellen
						Map<Integer, Integer> ac = action.get(pe).get(0);
						boolean priv = false;
						
						if(em.shops.isShopBlock(loc)) { // Laden ist schon ein Laden
							em.lang.msg(pe, em.lang.isShop);
							action.remove(pe);
							return;
						}
						// Parameter 0 of action 0 set to 1 makes the shop private; any other value
						// makes it public.
						if(ac.get(0) == 1) { // ist der Laden privat?
							priv = true;
						}
						
						em.shops.createShop(loc, event.getPlayer().getName(), priv);
						action.remove(pe);
						if(priv) {
							em.lang.msg(pe, em.lang.createdShopPrivate);
						} else {
							em.lang.msg(pe, em.lang.createdShop);
						}
						return;
					}
					else if(act.containsKey(1)) { // Item hinzufügen
						Map<Integer, Integer> ac = action.get(pe).get(1);
						
						if(!em.shops.isShopBlock(loc)) { // ist kein Laden
							em.lang.msg(pe, em.lang.noEmeraldBlock);
							// Unlike the other checks, this one keeps the pending action, so the
							// player can still click the right block.
							return;
						}
						if(!pe.getName().equalsIgnoreCase(em.shops.getOwner(loc)) && !pe.hasPermission("emeraldMarket.admin.edit")) { // ist nicht der Eigentuemer
							em.lang.msg(pe, em.lang.notOwnerShop);
							action.remove(pe);
							return;
						}
						
						// Parameters 0 to 4 of action 1 are, in order, the type id, data, amount,
						// buy price and sell price.
						int typeId = ac.get(0);
						int data = ac.get(1);
						int amount = ac.get(2);
						int buy = ac.get(3);
						int sell = ac.get(4);
						
						if(!em.shops.addItem(loc, typeId, data, amount, buy, sell)) { // wenn der Laden schon voll ist
							em.lang.msg(pe, em.lang.isFullShop);
							action.remove(pe);
							return;
						}
						
						em.lang.msg(pe, em.lang.addedItem1);
						if(em.shops.isPrivat(loc)) {
							em.lang.msg(pe, em.lang.addedItem2);
						}
						action.remove(pe);
						return;
					}
					else if(act.containsKey(2)) { // Item entfernen
						Map<Integer, Integer> ac = action.get(pe).get(2);
						
						if(!em.shops.isShopBlock(loc)) { // ist kein Laden
							em.lang.msg(pe, em.lang.noEmeraldBlock);
							action.remove(pe);
							return;
						}
						if(!pe.getName().equalsIgnoreCase(em.shops.getOwner(loc)) && !pe.hasPermission("emeraldMarket.admin.edit")) { // ist nicht der Eigentuemer
							em.lang.msg(pe, em.lang.notOwnerShop);
							action.remove(pe);
							return;
						}
						
						int typeId = ac.get(0);
						int data = ac.get(1);
						
						if(em.shops.removeItem(loc, typeId, data)) { // wenn Item gelöscht wurde
							em.lang.msg(pe, em.lang.removedItemShop);
						} else { // wenn kein Item an dem Slot war
							em.lang.msg(pe, em.lang.itemNotInShop);
						}
						action.remove(pe);
						return;
					}
					else if(act.containsKey(3)) { // Besitzer anwaehlen
						if(!em.shops.isShopBlock(loc)) { // ist kein Laden
							em.lang.msg(pe, em.lang.noEmeraldBlock);
							action.remove(pe);
							actionOwner.remove(pe);
							return;
						}
						
						// The owner name comes from actionOwner, which is stored alongside action
						// code 3.
						String owner = actionOwner.get(pe);
						em.shops.setOwner(loc, owner);
						
						em.lang.msg(pe, em.lang.setOwner.replace("{PLAYER2}", owner));
						action.remove(pe);
						actionOwner.remove(pe);
						return;
					}
					
					action.remove(pe); // Wenn keines der oberen Actions vorhanden war aus der Map löschen
				}
				
				// A click on a recorded shop is always cancelled here; without
				// emeraldMarket.user.use nothing opens.
				if(shopBlocks.containsKey(world) && shopBlocks.get(world).contains(locName)) {
					event.setCancelled(true);
					
					if(pe.hasPermission("emeraldMarket.user.use")) {
						// Players outside survival mode need emeraldMarket.admin.ignoreGM to use
						// the shop.
						if(!pe.getGameMode().equals(GameMode.SURVIVAL) && !pe.hasPermission("emeraldMarket.admin.ignoreGM")) {
							em.lang.msg(pe, em.lang.onlySurvival);
							return;
						}
						// On a private shop, the owner (name compared case-insensitively) gets the
						// stock menu (type 10, mode 10) and everyone else gets the shop view
						// titled with the owner's name. A public shop opens the shop view in mode
						// 0.
						if(em.shops.isPrivat(loc)) {
							if(em.shops.getOwner(loc).equalsIgnoreCase(pe.getName())) {
								em.invManager.openInventory(pe, em.invInterface.createStockInventory(loc, 10), loc, 10);
								return;
							} else {
								em.invManager.openInventory(pe, em.invInterface.createShopInventory(loc, true), loc, 0);
								return;
							}
						} else {
							em.invManager.openInventory(pe, em.invInterface.createShopInventory(loc, false), loc, 0);
							return;
						}
					}
				}
			}
			if(be.getTypeId() == 57) {
				Location loc = be.getLocation();
				int x = loc.getBlockX();
				int y = loc.getBlockY();
				int z = loc.getBlockZ();
				String world = loc.getWorld().getName();
				String locName = x + "," + y + "," + z;
				
				if(action.containsKey(pe)) {
					event.setCancelled(true);
					Map<Integer, Map<Integer, Integer>> act = action.get(pe);
					
					// Only action 4 is served on this block type; any other pending action is left
					// for the checks below.
					if(act.containsKey(4)) { // ATM erstellen
						if(em.bank.isBankBlock(loc)) { // wenn dieses Block schon ein Bankautomat ist
							em.lang.msg(pe, em.lang.isATM);
							action.remove(pe);
							return;
						}
						
						em.bank.createATM(loc);
						action.remove(pe);
						em.lang.msg(pe, em.lang.createdATM);
						return;
					}
				}
				
				if(bankBlocks.containsKey(world) && bankBlocks.get(world).contains(locName)) {
					event.setCancelled(true);
					if(pe.hasPermission("emeraldMarket.user.use")) {
						if(!pe.getGameMode().equals(GameMode.SURVIVAL) && !pe.hasPermission("emeraldMarket.admin.ignoreGM")) {
							em.lang.msg(pe, em.lang.onlySurvival);
							return;
						}
						// Opens the balance menu (type 10) with no location and mode 5.
						em.invManager.openInventory(pe, em.invInterface.createBankInventory(pe, 10), null, 5);
						return;
					}
				}
			}
			
			// Reached with a pending action when the click did not return above, for example on a
			// block of another type. Action 4 gets the ATM block message, all others get the shop
			// block message, and the action is dropped.
			if(action.containsKey(pe)) {
				event.setCancelled(true);
				if(action.get(pe).containsKey(4)) {
					em.lang.msg(pe, em.lang.noDiamondBlock);
					action.remove(pe);
				return;
				}
				em.lang.msg(pe, em.lang.noEmeraldBlock);
				action.remove(pe);
				return;
			}
		}
		// Left clicks on recorded blocks are cancelled, except when the shop's owner (compared
		// case-insensitively) or a holder of emeraldMarket.admin.destroyShop hits a shop, or a
		// holder of emeraldMarket.admin.destroyATM hits an ATM.
		if(event.getAction().equals(Action.LEFT_CLICK_BLOCK)) {
			Player pe = event.getPlayer();
			Block be = event.getClickedBlock();
			if(be.getTypeId() == 133) {
				Location loc = be.getLocation();
				int x = loc.getBlockX();
				int y = loc.getBlockY();
				int z = loc.getBlockZ();
				String world = loc.getWorld().getName();
				String locName = x + "," + y + "," + z;
				
				if(shopBlocks.containsKey(world) && shopBlocks.get(world).contains(locName)) {
					event.setCancelled(true);
					if(em.shops.getOwner(loc).equalsIgnoreCase(pe.getName()) || pe.hasPermission("emeraldMarket.admin.destroyShop")) {
						event.setCancelled(false);
						return;
					}
					return;
				}
			}
			if(be.getTypeId() == 57) {
				Location loc = be.getLocation();
				int x = loc.getBlockX();
				int y = loc.getBlockY();
				int z = loc.getBlockZ();
				String world = loc.getWorld().getName();
				String locName = x + "," + y + "," + z;
				
				if(bankBlocks.containsKey(world) && bankBlocks.get(world).contains(locName)) {
					event.setCancelled(true);
					if(pe.hasPermission("emeraldMarket.admin.destroyATM")) {
						event.setCancelled(false);
						return;
					}
					return;
				}
			}
		}
	}
	
	/**
	 * Applies the same owner and permission rules as left clicks, and when the break is allowed it
	 * also removes the shop or ATM record.
	 */
	public void onDestroyBlock(BlockBreakEvent event) {
		Player pe = event.getPlayer();
		Block be = event.getBlock();
		
		if(be.getTypeId() == 133) {
			Location loc = be.getLocation();
			int x = loc.getBlockX();
			int y = loc.getBlockY();
			int z = loc.getBlockZ();
			String world = loc.getWorld().getName();
			String locName = x + "," + y + "," + z;
			
			if(shopBlocks.containsKey(world) && shopBlocks.get(world).contains(locName)) {
				event.setCancelled(true);
				if(em.shops.getOwner(loc).equalsIgnoreCase(pe.getName()) || pe.hasPermission("emeraldMarket.admin.destroyShop")) { // Besitzer oder hat perm
					
					// Closes every online player's view tied to this location and drops their
					// invManager entries before removeShop, so nobody keeps a view of a shop that
					// is being removed.
					for(Player pl : em.getServer().getOnlinePlayers()) {
						if(em.invManager.openedInventory.containsKey(pl) && loc.equals(em.invManager.openedInventory.get(pl))) {
							pl.closeInventory();
							em.invManager.openedInventory.remove(pl);
							em.invManager.inventoryType.remove(pl);
							if(em.invManager.shopLocation.containsKey(pl)) {
								em.invManager.shopLocation.remove(pl);
							}
						}
					}
					event.setCancelled(false);
					em.shops.removeShop(loc);
					em.lang.msg(pe, em.lang.destroyedShop);
					return;
				}
				else { // kein Besitzer oder Perm
					em.lang.msg(pe, em.lang.notOwnerShop);
					return;
				}
			}
		}
		if(be.getTypeId() == 57) {
			Location loc = be.getLocation();
			int x = loc.getBlockX();
			int y = loc.getBlockY();
			int z = loc.getBlockZ();
			String world = loc.getWorld().getName();
			String locName = x + "," + y + "," + z;
			
			if(bankBlocks.containsKey(world) && bankBlocks.get(world).contains(locName)) {
				event.setCancelled(true);
				if(pe.hasPermission("emeraldMarket.admin.destroyATM")) { // hat perm
					event.setCancelled(false);
					// The destroyed message is sent only when removeATM reports success; the break
					// is allowed either way.
					if(em.bank.removeATM(loc))
						em.lang.msg(pe, em.lang.destroyedBank);
					return;
				}
				else { // keine Perm
					em.lang.msg(pe, em.lang.noPermission);
					return;
				}
			}
		}
	}

}
