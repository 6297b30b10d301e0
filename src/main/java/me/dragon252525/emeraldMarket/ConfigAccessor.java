package me.dragon252525.emeraldMarket;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * One YAML file in the plug-in's data folder, read on first use; saving makes its folders.
 */
public class ConfigAccessor {
	
	public EmeraldMarket em;
	
	public File file;
	
	public YamlConfiguration config;
	
	public ConfigAccessor(EmeraldMarket plugin, String fileName) {
		em = plugin;
		file = new File(em.getDataFolder(), fileName);
	}
	
	public YamlConfiguration getConfig() {
		// Loaded only on the first call, so later edits to the file on disk are not seen through
		// this object.
		if(config == null) {
			config = YamlConfiguration.loadConfiguration(file);
		}
		return config;
	}
	
	public void saveConfig() {
		// A failed save is only printed, and nothing tells the caller.
		try {
			getConfig().save(file);
		} catch(IOException e) {
			e.printStackTrace();
		}
	}

}
