package me.dragon252525.emeraldMarket;

import java.util.Map;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Carries out one trade on a shop slot. Every check runs before any inventory, bank or stock
 * change.
 */
public class EmeraldMarketBuyAndSell {
	
	public EmeraldMarket em;
	
	public EmeraldMarketBuyAndSell(EmeraldMarket plugin) {
		em = plugin;
	}
	
	public void buyItem(Location loc, int slot, Player p) {
		Map<String, Integer> map = em.shops.getItemAt(loc, slot);
		
		int typeId = map.get("typeId");
		int data = map.get("data");
		int amount = map.get("amount");
		int buy = map.get("buy");
		
		if(em.shops.isPrivat(loc)) {
			// A private shop can only sell what its stock holds. Public shops have no stock limit.
			if(em.shops.getStockSize(loc, slot) < amount) { // nicht genug im Lagerbestand
				em.lang.msg(p, em.lang.notEnoughInStock.replace("{PLAYER2}", em.shops.getOwner(loc)) + em.lang.cantBuy);
				return;
			}
		}
		if(em.bank.getEmeralds(p.getName()) < buy) { // nicht genug Smaragde
			em.lang.msg(p, em.lang.notEnoughEmeralds + em.lang.cantBuy);
			return;
		}
		
		// The item is handed over before the emeralds are taken. If the inventory has no room,
		// nothing has changed yet.
		if(!em.invEditor.addItemToPlayerInv(p, typeId, data, amount)) { // kein Platz im Inv
			em.lang.msg(p, em.lang.invIsFull + em.lang.cantBuy);
			return;
		}
		
		p.updateInventory();
		
		em.bank.takeEmeralds(p.getName(), buy); // nimmt die Smaragde von dem Spieler Bank
		
		if(em.shops.isPrivat(loc)) {
			// For a private shop, the buyer's emeralds go to the owner and the slot stock drops by
			// amount; for example, stock 64 with amount 16 leaves 48.
			em.bank.addEmeralds(em.shops.getOwner(loc), buy); // fügt das Geld dem Besitzer, wenn der Laden privat ist
			em.shops.setStockSize(loc, slot, (em.shops.getStockSize(loc, slot) - amount)); // setzt den Lagerbestand runter
			em.lang.msg(p, em.lang.boughtItemPrivate.replace("{PLAYER2}", em.shops.getOwner(loc)));
			return;
		}
		
		em.lang.msg(p, em.lang.boughtItem);
	}
	
	public void sellItem(Location loc, int slot, Player p) {
		Map<String, Integer> map = em.shops.getItemAt(loc, slot);
		
		int typeId = map.get("typeId");
		int data = map.get("data");
		int amount = map.get("amount");
		int sell = map.get("sell");
		
		if(em.shops.isPrivat(loc)) {
			// Stock for one slot is capped at 2304 (36 × 64), the size of one full 36-slot stock
			// page.
			if(2304 - em.shops.getStockSize(loc, slot) < amount) { // kein Platz mehr im Lagerbestand
				em.lang.msg(p, em.lang.toMuchInStock + em.lang.cantSell);
				return;
			}
			// For a private shop, the owner pays the seller, so the owner's balance must cover the
			// price.
			if(em.bank.getEmeralds(em.shops.getOwner(loc)) < sell) { // nicht genug Smaragde auf dem Bankkonto
				em.lang.msg(p, em.lang.notEnoughEmeraldsOnBank.replace("{PLAYER2}", em.shops.getOwner(loc)) + em.lang.cantSell);
				return;
			}
		}
		
		int amountInInv = em.invEditor.count(p.getInventory(), typeId, data);
		
		// An empty inventory gets its own message, separate from having too few items.
		if(amountInInv == 0) { // nicht im Inv
			em.lang.msg(p, em.lang.notInInv);
			return;
		}
		if(!em.invEditor.takeItemFromPlayerInv(p, typeId, data, amount)) { // nicht genug im Inv
			
			em.lang.msg(p, em.lang.notEnoughInInv + em.lang.cantSell);
			return;
		}
		
		em.bank.addEmeralds(p.getName(), sell); // fuegt die Smaragde dem Spieler Bank hinzu
		
		if(em.shops.isPrivat(loc)) {
			em.shops.setStockSize(loc, slot, (em.shops.getStockSize(loc, slot) + amount)); // setzt den Lagerbestand hoch
			em.bank.takeEmeralds(em.shops.getOwner(loc), sell);
			em.lang.msg(p, em.lang.soldPrivate.replace("{PLAYER2}", em.shops.getOwner(loc)));
			return;
		}
		
		em.lang.msg(p, em.lang.sold);
	}

}
