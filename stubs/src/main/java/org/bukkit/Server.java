// Stand-in for a Minecraft 1.4 server and the Bukkit API (not the real ones): it loads the plug-in
// that plugin.yml on the classpath names and takes player actions typed on its console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	static final String USAGE = "usage: join NAME [op] | mode NAME survival|creative | block X Y Z TYPEID | give NAME TYPEID[:DATA] AMOUNT"
			+ " | NAME /COMMAND ARGS... | right|left|break NAME X Y Z | click NAME RAWSLOT | close NAME | inv NAME | view NAME | stop";
	public PrintStream out;
	public Map<?, ?> permissions;
	Map<?, ?> commands;
	World world = new World("world");
	Map<String, Player> players = new LinkedHashMap<String, Player>();
	PluginManager pluginManager = new PluginManager();
	JavaPlugin plugin;

	/** Reads plugin.yml from the classpath, creates the main class and runs onEnable. */
	public Server(PrintStream out) throws Exception {
		this.out = out;
		Map<?, ?> desc = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		permissions = (Map<?, ?>) desc.get("permissions");
		commands = (Map<?, ?>) desc.get("commands");
		plugin = (JavaPlugin) Class.forName((String) desc.get("main")).getDeclaredConstructor().newInstance();
		plugin.server = this;
		plugin.dataFolder = new File("plugins/" + desc.get("name"));
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		new Server(System.out).run(new BufferedReader(new InputStreamReader(System.in, "UTF-8")));
	}

	/** One console line an action, until stop or the end of input; then the plug-in is disabled. */
	public void run(BufferedReader in) throws Exception {
		for(String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				action(line.trim().split(" +"));
			} catch(RuntimeException e) {
				out.println(USAGE + " (" + e + ")");
			}
		}
		pluginManager.disablePlugin(plugin);
	}

	void action(String[] a) {
		if(a[0].equals("join")) {
			Player p = new Player(this, a[1], a.length > 2 && a[2].equals("op"));
			players.put(a[1], p);
			pluginManager.callEvent(new PlayerJoinEvent(p));
			return;
		}
		if(a[0].equals("block")) {
			block(a, 1).setTypeId(Integer.parseInt(a[4]));
			return;
		}
		Player p = players.get(a[1].startsWith("/") ? a[0] : a[1]);
		if(p == null) {
			throw new IllegalArgumentException("no such player");
		}
		if(a[1].startsWith("/")) {
			String command = a[1].substring(1);
			if(commands.containsKey(command)) {
				// No permission from plugin.yml is checked and the boolean result is ignored,
				// whereas Bukkit checks the command's permission first and sends its usage text to
				// the sender when onCommand returns false.
				plugin.onCommand(p, new Command(), command, Arrays.copyOfRange(a, 2, a.length));
			} else {
				p.sendMessage("Unknown command.");
			}
		} else if(a[0].equals("mode")) {
			p.mode = GameMode.valueOf(a[2].toUpperCase());
		} else if(a[0].equals("give")) {
			String[] item = a[2].split(":");
			p.getInventory().addItem(new ItemStack(Integer.parseInt(item[0]), Integer.parseInt(a[3]), Short.parseShort(item.length > 1 ? item[1] : "0")));
		} else if(a[0].equals("right") || a[0].equals("left")) {
			pluginManager.callEvent(new PlayerInteractEvent(p, a[0].equals("right") ? Action.RIGHT_CLICK_BLOCK : Action.LEFT_CLICK_BLOCK, block(a, 2)));
		} else if(a[0].equals("break")) {
			BlockBreakEvent e = new BlockBreakEvent(block(a, 2), p);
			pluginManager.callEvent(e);
			if(!e.isCancelled()) {
				// Breaking only sets the block to air and drops no item, unlike a real survival
				// server.
				e.getBlock().setTypeId(0);
			}
		} else if(a[0].equals("click")) {
			click(p, Integer.parseInt(a[2]));
		} else if(a[0].equals("close")) {
			p.closeInventory();
		} else if(a[0].equals("inv")) {
			print(p.getInventory());
		} else if(a[0].equals("view")) {
			out.println(p.view == null ? "no view" : p.view.getTitle());
			if(p.view != null) {
				print(p.view);
			}
		} else {
			throw new IllegalArgumentException(a[0]);
		}
	}

	Block block(String[] a, int i) {
		return new Block(world, Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2]));
	}

	/** The top inventory's slots first, then the player's; unless cancelled the stack moves across. */
	void click(Player p, int raw) {
		Inventory top = p.view;
		Inventory inv = raw < top.getSize() ? top : p.getInventory();
		int slot = raw < top.getSize() ? raw : raw - top.getSize();
		ItemStack item = inv.getItem(slot);
		InventoryClickEvent e = new InventoryClickEvent(p, raw, item);
		pluginManager.callEvent(e);
		if(!e.isCancelled() && item != null) {
			inv.setItem(slot, null);
			ItemStack left = (inv == top ? p.getInventory() : top).addItem(item).get(0);
			inv.setItem(slot, left);
		}
	}

	void print(Inventory inv) {
		for(int i = 0; i < inv.getSize(); i++) {
			if(inv.getItem(i) != null) {
				out.println(i + " " + inv.getItem(i));
			}
		}
	}

	public Collection<World> getWorlds() {
		return Arrays.asList(world);
	}

	public Player[] getOnlinePlayers() {
		return players.values().toArray(new Player[0]);
	}

	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		// The owner is dropped and the size goes unchecked, whereas Bukkit keeps the owner as the
		// inventory's holder and rejects sizes that are not a multiple of nine.
		return new Inventory(size, title);
	}

	public String getVersion() {
		// A fixed string, where Bukkit reports the running server's own version.
		return "git-Bukkit-stand-in (MC: 1.4.7)";
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}
}
