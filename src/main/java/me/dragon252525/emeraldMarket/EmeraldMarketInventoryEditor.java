/*
 * Does the inventory arithmetic for trades, matching stacks by type ID and data value. count sums
 * the matching stacks. The give and take methods first check room or holdings and return false
 * before touching the inventory.
 */
package me.dragon252525.emeraldMarket;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Counts, gives and takes items; giving and taking change nothing when they can not be done
 * whole.
 */
public class EmeraldMarketInventoryEditor {
	
	public EmeraldMarket em;
	
	public EmeraldMarketInventoryEditor(EmeraldMarket plugin) {
		em = plugin;
	}
	
	public boolean addItemToPlayerInv(Player p, int typeId, int data, int amount) {
		Inventory inv = p.getInventory();
		int space = 0;
		for(ItemStack item : inv.getContents()) {
			if(item == null) {
				// Each empty slot counts as a full stack of room and each matching stack as what
				// it lacks; with a limit of 64, one empty slot plus a stack of 60 gives 64 + 4 =
				// 68.
				space += inv.getMaxStackSize();
			} else if(item.getTypeId() == typeId && item.getDurability() == data) {
				space += inv.getMaxStackSize() - item.getAmount();
			}
		}
		if(space < amount) {
			return false;
		}
		inv.addItem(new ItemStack(typeId, amount, (short) data));
		return true;
	}
	
	public int count(Inventory inv, int typeId, int data) {
		int count = 0;
		for(ItemStack item : inv.getContents()) {
			if(item != null && item.getTypeId() == typeId && item.getDurability() == data) {
				count += item.getAmount();
			}
		}
		return count;
	}
	
	public boolean takeItemFromPlayerInv(Player p, int typeId, int data, int amount) {
		Inventory inv = p.getInventory();
		if(count(inv, typeId, data) < amount) {
			return false;
		}
		// Walks slots in order and stops once amount reaches 0; taking 10 from stacks of 4 and 20
		// empties the first and leaves 14 in the second.
		for(int i=0; i<inv.getSize() && amount > 0; i++) {
			ItemStack item = inv.getItem(i);
			if(item != null && item.getTypeId() == typeId && item.getDurability() == data) {
				int take = Math.min(amount, item.getAmount());
				amount -= take;
				if(take == item.getAmount()) {
					inv.setItem(i, null);
				} else {
					item.setAmount(item.getAmount() - take);
				}
			}
		}
		return true;
	}

}
