/*
 * Runs scripted scenarios for accounts and ATMs. Each test feeds console lines to a fresh server,
 * then checks the printed output and the files the plug-in writes. Script lines such as click and
 * close drive the open view by raw slot. view and inv print a view's or a player's contents as
 * slot, id:data and amount.
 */
package me.dragon252525.emeraldMarket;

import static org.junit.Assert.assertFalse;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;

import org.bukkit.Server;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.Test;

public class BankTest extends ServerTest {

	/** Registered after the plug-in, so it sees what became of a left-click. */
	public static class LeftClicks implements Listener {
		PrintStream out;

		LeftClicks(PrintStream out) {
			this.out = out;
		}

		@EventHandler
		public void leftClick(PlayerInteractEvent event) {
			if(event.getAction() == Action.LEFT_CLICK_BLOCK) {
				out.println("left click cancelled: " + event.isCancelled());
			}
		}
	}

	@Test
	public void joinOpensAccountOnce() throws Exception {
		run("join Bob");
		// Raising the stored 0 to 7 shows that the second join leaves an existing balance alone.
		edit("accounts.yml", "Bob: 0", "Bob: 7");
		run("join Bob");
		has(file("accounts.yml"), "Bob: 7");
	}

	@Test
	public void payInAndTakeOut() throws Exception {
		// Buying 16 stone for 5 leaves a balance of 15; once the page's emeralds are moved to the
		// inventory, closing books the difference and leaves 0.
		String out = run(SETUP + payIn("Bob", 20) + """
				right Bob 0 64 0
				click Bob 9
				give Bob 1 5
				right Bob 1 64 0
				view Bob
				click Bob 0
				click Bob 36
				click Bob 0
				close Bob
				inv Bob
				""");
		has(out, "ATM - Bob\n0 133:0 x1\n", "\n0 1:0 x21\n1 388:0 x15\n");
		has(file("accounts.yml"), "Bob: 0");
	}

	@Test
	public void fullMenuOfPagesOpens() throws Exception {
		run(SETUP);
		// 82944 is 36 × 36 × 64, so the menu shows a page entry up to slot 35.
		edit("accounts.yml", "Bob: 0", "Bob: 82944");
		has(run("join Bob\nright Bob 1 64 0\nview Bob\n"), "ATM - Bob\n0 133:0 x1\n", "\n35 133:0 x1\n");
	}

	@Test
	public void breakAtmAndShop() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		PrintStream print = new PrintStream(bytes, true, "UTF-8");
		Server server = new Server(print);
		server.getPluginManager().registerEvents(new LeftClicks(print), null);
		// Carl's left-click on the ATM is cancelled but the admin's is not; Bob and Carl are
		// refused breaks, and the admin's breaks remove both blocks and close Carl's view.
		server.run(new BufferedReader(new StringReader(SETUP + """
				join Carl
				left Carl 1 64 0
				left Admin 1 64 0
				break Bob 1 64 0
				right Carl 0 64 0
				break Carl 0 64 0
				break Admin 1 64 0
				break Admin 0 64 0
				view Carl
				""")));
		String out = bytes.toString("UTF-8");
		has(out, "left click cancelled: true\nleft click cancelled: false\n[Bob] [EmeraldMarket] You're not permitted to do this!",
				"[Carl] [EmeraldMarket] You're not the owner of this EmeraldMarket-Shop!", "[Admin] [EmeraldMarket] The EmeraldMarket-ATM was destroyed.",
				"[Admin] [EmeraldMarket] The EmeraldMarket-Shop was destroyed.\nno view");
		assertFalse(new File("plugins/EmeraldMarket/shops/world/0,64,0.shop").exists());
		assertFalse(file("ATMs/world.AtmList").contains("1,64,0"));
	}
}
