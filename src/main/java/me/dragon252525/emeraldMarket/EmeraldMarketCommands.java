/*
 * Handles /em by looking up the first word in parallel tables of name, usage, permission, word
 * count and step; an unknown word or a wrong count prints help. Reload and lang act at once. Every
 * other sub-command parses its numbers, checks item additions, and stores a pending action under
 * its step number for the player's next right-click.
 */
package me.dragon252525.emeraldMarket;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

/**
 * /em: each sub-command but help checks its permission; a setup step is stored for the player's
 * next right-click, which the block manager carries out.
 */
public class EmeraldMarketCommands {
	
	public EmeraldMarket em;
	
	public EmeraldMarketCommands(EmeraldMarket plugin) {
		em = plugin;
	}
	
	// Sub-command, its arguments, its permission, its number of words and its setup step
	String[] names = {"privateshop", "atm", "shop", "reload", "lang", "owner", "add", "remove"};
	String[] usage = {"", "", "", "", " <DE|EN|FR|RU|custom>", " <player>", " <typeId> <data> <amount> <buy> <sell>", " <typeId> <data>"};
	String[] perms = {"user.createShop", "admin.createATM", "admin.createShop", "admin.reload", "admin.language", "admin.setOwner", "user.edit", "user.edit"};
	int[] words = {1, 1, 1, 1, 2, 2, 6, 3};
	/**
	 * -1 marks reload and lang, which return before any action is stored; every other entry is the
	 * step key placed in the player's action map.
	 */
	int[] steps = {0, 4, 0, -1, -1, 3, 1, 2};
	
	public boolean onCommand(Player p, String[] args) {
		// Lower-casing lets /em ATM match; /em add 1 0 16 5 2 gives c = 6 and six words.
		int c = args.length == 0 ? -1 : Arrays.asList(names).indexOf(args[0].toLowerCase());
		if(c == -1 || args.length != words[c]) {
			return help(p);
		}
		if(!p.hasPermission("emeraldMarket." + perms[c])) {
			em.lang.msg(p, em.lang.noPermission);
			return true;
		}
		if(c == 3) { // Configs neu laden
			em.reloadConfig();
			em.loadConfig();
			return true;
		}
		if(c == 4) { // Sprache aendern
			if(!em.setLanguage(args[1])) {
				return help(p);
			}
			em.getConfig().set("language", args[1]);
			em.saveConfig();
			em.lang.msg(p, em.lang.langChanged);
			return true;
		}
		
		Map<Integer, Integer> arguments = new HashMap<Integer, Integer>();
		try {
			// Owner names are not numbers, so c = 5 skips parsing and leaves the map empty; for
			// add, keys 0 to 4 hold typeId, data, amount, buy and sell.
			for(int i=1; i<args.length && c != 5; i++) {
				arguments.put(i-1, Integer.parseInt(args[i]));
			}
		} catch(NumberFormatException e) {
			em.lang.msg(p, em.lang.onlyNumbers);
			return true;
		}
		if(c == 6) { // Item hinzufuegen
			int typeId = arguments.get(0);
			String refusal = null;
			// Checks run in this order and the first failure wins, so /em add 388 0 65 1 1 reports
			// the amount rather than the currency ID.
			if(arguments.get(2) > em.maxAmount) {
				refusal = em.lang.toBigAmount.replace("<amount>", args[3]).replace("<max>", "" + em.maxAmount);
			} else if(arguments.get(3) > em.maxBuyPrice) {
				refusal = em.lang.toBigBuy.replace("<buy>", args[4]).replace("<max>", "" + em.maxBuyPrice);
			} else if(arguments.get(4) > em.maxSellPrice) {
				refusal = em.lang.toBigSell.replace("<sell>", args[5]).replace("<max>", "" + em.maxSellPrice);
			} else if(!em.validIds.originalIDs.contains(typeId) && !em.validIds.modIDs.contains(typeId)) {
				refusal = em.lang.unknownID.replace("<typeId>", args[1]);
			} else if(typeId == 386 || typeId == 387) { // Buecher mit Text
				refusal = em.lang.noBooks;
			} else if(typeId == 388) { // Smaragde sind die Waehrung
				refusal = em.lang.notAllowed;
			}
			if(refusal != null) {
				em.lang.msg(p, refusal);
				return true;
			}
		}
		if(c == 0 || c == 2) {
			// Shop creation takes no numbers, so key 0 carries the private flag instead.
			arguments.put(0, c == 0 ? 1 : 0); // 1 = privater Laden
		}
		if(c == 5) {
			em.blockManager.actionOwner.put(p, args[1]);
		}
		Map<Integer, Map<Integer, Integer>> act = new HashMap<Integer, Map<Integer, Integer>>();
		// Each command builds a new map with one entry, so it replaces any step the player still
		// had pending.
		act.put(steps[c], arguments);
		em.blockManager.action.put(p, act);
		em.lang.msg(p, em.lang.actionSaved);
		return true;
	}
	
	public boolean help(Player p) {
		String[] help = {em.lang.help1, em.lang.help2, em.lang.help3, em.lang.help4, em.lang.help5, em.lang.help6, em.lang.help7, em.lang.help8};
		for(int i=0; i<names.length; i++) {
			em.lang.msg(p, "/em " + names[i] + usage[i] + " - " + help[i]);
		}
		return true;
	}

}
