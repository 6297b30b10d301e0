// Stand-in for the Bukkit API (not the real one): only what the plug-in calls.
package org.bukkit.inventory;

import java.util.HashMap;

public class Inventory {
	ItemStack[] items;
	String title;
	int maxStack = 64;

	public Inventory(int size, String title) {
		items = new ItemStack[size];
		this.title = title;
	}

	public int getSize() {
		return items.length;
	}

	public String getTitle() {
		return title;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	public ItemStack[] getContents() {
		return items;
	}

	public int getMaxStackSize() {
		return maxStack;
	}

	public void setMaxStackSize(int size) {
		maxStack = size;
	}

	/** Fills partial stacks, then empty slots; returns what did not fit, by argument index. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for(int n = 0; n < stacks.length; n++) {
			ItemStack s = stacks[n];
			int amount = s.amount;
			for(int pass = 0; pass < 2; pass++) {
				for(int i = 0; i < items.length && amount > 0; i++) {
					ItemStack it = items[i];
					boolean same = it != null && it.type == s.type && it.damage == s.damage;
					if(pass == 0 ? same : it == null) {
						// Stacks are capped by the inventory's limit only, not also by the item's
						// own maximum as in Bukkit, so tools still pile up to 64.
						int put = Math.min(amount, maxStack - (it == null ? 0 : it.amount));
						if(put <= 0) {
							continue;
						}
						if(it == null) {
							items[i] = new ItemStack(s.type, put, s.damage);
						} else {
							it.amount += put;
						}
						amount -= put;
					}
				}
			}
			if(amount > 0) {
				left.put(n, new ItemStack(s.type, amount, s.damage));
			}
		}
		return left;
	}
}
