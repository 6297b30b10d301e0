/*
 * Builds the item IDs the plugin accepts: fixed vanilla ranges chosen from the server version
 * string, plus mod IDs read from config. loadIDs must run before either list is read, and it
 * disables the plugin when no known version matches.
 */
package me.dragon252525.emeraldMarket;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Listener;

public class EmeraldMarketValidIds implements Listener {

	public EmeraldMarket em;

	public EmeraldMarketValidIds(EmeraldMarket plugin) {
		em = plugin;
	}

	/**
	 * Filled only by loadIDs, which appends, so calling it twice stores each ID twice.
	 */
	List<Integer> originalIDs = new ArrayList<Integer>();
	List<Integer> modIDs = new ArrayList<Integer>();
		/* IDs added by mods, read from config.yml */


	public void loadIDs(){
		String version = "";

		if (em.getServer().getVersion().contains("1.3")){
			version = "1.3";
		}
		// Checked second, so a version string containing both substrings selects 1.4.
		if (em.getServer().getVersion().contains("1.4")){
			version = "1.4";
		}
		
		/*
		 * ADD THE VERSION YOU WANT SUPPORT FOR HERE!
		 */

		if(version.equals("1.3")){
			// minecraft 1.3 has IDs 1-136, 256-388 and 2256-2266
			for(int i=1; i<137; i++){
				originalIDs.add(i);
			}
			for(int i=256; i<389; i++){
				originalIDs.add(i);
			}
			for(int i=2256; i<2267; i++){
				originalIDs.add(i);
			}
		}else{
			if(version.equals("1.4")){
				// minecraft 1.4 has IDs 1-144, 256-400 and 2256-2266
				for(int i=1; i<145; i++){
					originalIDs.add(i);
				}
				// For 1.4 this yields 144 + 145 + 11 = 300 IDs in total.
				for(int i=256; i<401; i++){
					originalIDs.add(i);
				}
				for(int i=2256; i<2267; i++){
					originalIDs.add(i);
				}

			}else{
				System.out.println("[EmeraldMarket] EmeraldMarket is only available for Minecraft 1.3.1 or newer.");
				em.getServer().getPluginManager().disablePlugin(em);
				// Returning here leaves modIDs as the empty list.
				return;
			}
		}

		try{
			@SuppressWarnings("unchecked")
			List<Integer> temp = (List<Integer>) em.getConfig().getList("IDsFromMods");
			// The unchecked cast cannot reject non-integer entries at this point, so they fail
			// only when an element is later used as an Integer.
			modIDs=temp;
		}catch(Exception e){
			System.out.println("[EmeraldMarket] Could not read custom IDs (config.yml --> (List<Integer>) IDsFromMods)");

		}
	}


}
