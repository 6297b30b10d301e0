/*
 * Plug-in entry point: on enable it writes the default config.yml if absent and builds each
 * manager with a back-reference to this object. It then reads the config and the saved blocks, and
 * registers the event handler. Managers reach one another through the public fields below. The
 * command method passes the sender on to the command object as a player.
 */
package me.dragon252525.emeraldMarket;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class EmeraldMarket extends JavaPlugin {
	
	public EmeraldMarketBlockManager blockManager;
	public EmeraldMarketInventoryManager invManager;
	public EmeraldMarketBank bank;
	public EmeraldMarketShops shops;
	public EmeraldMarketLanguage lang;
	public EmeraldMarketInventoryEditor invEditor;
	public EmeraldMarketInterface invInterface;
	public EmeraldMarketBuyAndSell buyAndSell;
	public EmeraldMarketValidIds validIds;
	public EmeraldMarketCommands commands;
	
	public int maxAmount, maxBuyPrice, maxSellPrice;
	public String prefix;
	
	@Override
	public void onEnable() {
		// This runs before loadConfig, so the getInt and getString calls below see the default
		// values on the first start.
		saveDefaultConfig();
		shops = new EmeraldMarketShops(this);
		blockManager = new EmeraldMarketBlockManager(this);
		bank = new EmeraldMarketBank(this);
		invManager = new EmeraldMarketInventoryManager(this);
		invEditor = new EmeraldMarketInventoryEditor(this);
		invInterface = new EmeraldMarketInterface(this);
		buyAndSell = new EmeraldMarketBuyAndSell(this);
		validIds = new EmeraldMarketValidIds(this);
		// validIds must exist before loadConfig runs, because loadConfig calls validIds.loadIDs;
		// lang stays null until loadConfig creates it.
		commands = new EmeraldMarketCommands(this);
		loadConfig();
		blockManager.loadBlocks();
		getServer().getPluginManager().registerEvents(new EmeraldMarketEventHandler(this), this);
	}
	
	/**
	 * Reads config.yml: the maxima, the language and the IDs; a language it does not know gives
	 * English.
	 */
	public void loadConfig() {
		maxAmount = getConfig().getInt("maxAmount");
		maxBuyPrice = getConfig().getInt("maxBuyPrice");
		maxSellPrice = getConfig().getInt("maxSellPrice");
		lang = new EmeraldMarketLanguage(this);
		// An absent or unknown language makes setLanguage return false and leaves prefix
		// untouched, so the EN fallback makes sure prefix is set.
		if(!setLanguage(getConfig().getString("language"))) {
			setLanguage("EN");
		}
		validIds.loadIDs();
	}
	
	/**
	 * Runs the lang_ method of DE, EN, FR, RU or custom and renews the prefix; false for any
	 * other name.
	 */
	public boolean setLanguage(String language) {
		if("DE".equals(language)) {
			lang.lang_DE();
		} else if("EN".equals(language)) {
			lang.lang_EN();
		} else if("FR".equals(language)) {
			lang.lang_FR();
		} else if("RU".equals(language)) {
			lang.lang_RU();
		} else if("custom".equals(language)) {
			lang.lang_customizable();
		} else {
			return false;
		}
		// The prefix is rebuilt on each successful switch, so it uses the new language's parts; an
		// unknown name returns before this line and keeps the old prefix.
		prefix = "[" + lang.prefix_part1 + lang.prefix_part2 + "] ";
		return true;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		return commands.onCommand((Player) sender, args);
	}

}
