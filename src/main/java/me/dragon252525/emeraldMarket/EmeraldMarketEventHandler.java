/*
 * Forwards block interactions and breaks to blockManager, inventory clicks and closes to
 * invManager, and player joins to bank, with no logic of its own.
 */
package me.dragon252525.emeraldMarket;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class EmeraldMarketEventHandler implements Listener {
	
	public EmeraldMarket em;
	
	public EmeraldMarketEventHandler(EmeraldMarket plugin) {
		em = plugin;
	}
	
	@EventHandler
	public void playerInteract(PlayerInteractEvent event) {
		em.blockManager.onKlickBlock(event);
	}
	
	@EventHandler
	public void onBlockBreak(BlockBreakEvent event) {
		em.blockManager.onDestroyBlock(event);
	}
	
	@EventHandler
	public void inventoryKlick(InventoryClickEvent event) {
		em.invManager.onKlickInv(event);
	}
	
	@EventHandler
	public void inventoryClose(InventoryCloseEvent event) {
		// InventoryCloseEvent supplies a HumanEntity, which is cast here because onCloseInv takes
		// a Player.
		em.invManager.onCloseInv((Player) event.getPlayer());
	}
	
	@EventHandler
	public void playerJoin(PlayerJoinEvent event) {
		em.bank.onJoin(event);
	}

}
