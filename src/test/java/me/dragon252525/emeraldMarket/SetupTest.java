/*
 * Checks the setup commands end to end: creating shops and ATMs, adding and removing items, a full
 * shop, a non-owner, and changing the owner. It also covers reloading the config, switching
 * language and each refusal an add can meet.
 */
package me.dragon252525.emeraldMarket;

import static org.junit.Assert.assertFalse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;

import org.junit.Test;

public class SetupTest extends ServerTest {

	@Test
	public void createShops() throws Exception {
		// Repeating privateshop on an existing shop and on the plain block at 5 64 0 triggers both
		// refusals.
		String out = run(SETUP + "Bob /em privateshop\nright Bob 2 64 0\nBob /em privateshop\nright Bob 5 64 0");
		has(out, "[Admin] [EmeraldMarket] Created EmeraldMarket-Shop.", "[Bob] [EmeraldMarket] You have created your own EmeraldMarket-Shop.",
				"[Bob] [EmeraldMarket] That's already an EmeraldMarket-Shop.", "[Bob] [EmeraldMarket] That's not an EmeraldMarket-Shop!");
		has(file("shops/world/0,64,0.shop"), "owner: Admin", "privat: false");
		has(file("shops/world/2,64,0.shop"), "owner: Bob", "privat: true");
	}

	@Test
	public void createAtm() throws Exception {
		String out = run(SETUP + "Admin /em atm\nright Admin 1 64 0\nAdmin /em atm\nright Admin 5 64 0");
		has(out, "[Admin] [EmeraldMarket] Created EmeraldMarket-ATM.", "That's already an EmeraldMarket-ATM.", "That's not a DiamondBlock!");
		has(file("ATMs/world.AtmList"), "world:\n- 1,64,0");
	}

	@Test
	public void addRemoveItemAndSetOwner() throws Exception {
		// With stone already in slot 1, the first eight added items fill slots 2 to 9 and the
		// ninth finds the shop full; Bob's add is refused because the shop is the admin's.
		String out = run(SETUP + "Admin /em add 3 0 1 1 1\nright Admin 0 64 0\n".repeat(9) + """
				Bob /em add 3 0 1 1 1
				right Bob 0 64 0
				Admin /em remove 1 0
				right Admin 0 64 0
				Admin /em remove 1 0
				right Admin 0 64 0
				Admin /em owner Bob
				right Admin 0 64 0
				""");
		has(out, "The item was added to the EmeraldMarket shop.", "[Bob] [EmeraldMarket] Rightclick the EmeraldMarket-Shop to open the store",
				"[Admin] [EmeraldMarket] This EmeraldMarket-Shop is full.", "[Bob] [EmeraldMarket] You're not the owner of this EmeraldMarket-Shop!",
				"[Admin] [EmeraldMarket] The item was removed from the EmeraldMarket shop.", "This EmeraldMarket-Shop doesn't contain this item.",
				"[Admin] [EmeraldMarket] Bob is now the owner of this EmeraldMarket-Shop.");
		has(file("shops/world/0,64,0.shop"), "owner: Bob");
		assertFalse(file("shops/world/0,64,0.shop").contains("typeId: 1\n"));
	}

	@Test
	public void reloadLanguageAndHelp() throws Exception {
		// An empty run only starts the plug-in, so config.yml exists before the edit below.
		run("");
		// readLine is overridden so the config edit happens mid-run: after the first add of 4000
		// is refused and before reload, after which the same add is saved.
		BufferedReader script = new BufferedReader(new StringReader("join Admin op\nAdmin /em add 4000 0 1 1 1\nedit\nAdmin /em reload\nAdmin /em add 4000 0 1 1 1\nAdmin /em lang DE\nAdmin /em")) {
			@Override
			public String readLine() throws IOException {
				String line = super.readLine();
				if("edit".equals(line)) {
					edit("config.yml", "IDsFromMods: []", "IDsFromMods: [4000]");
					return super.readLine();
				}
				return line;
			}
		};
		String out = run(script);
		has(out, "[Admin] [EmeraldMarket] 4000 isn't a know ID on this server.\n[Admin] [EmeraldMarket] The action was saved.",
				"[Admin] [EmeraldMarket] Die Sprache wurde zu Deutsch geändert.", "[Admin] [EmeraldMarket] /em lang <DE|EN|FR|RU|custom> - Ändere die Sprache.",
				"/em remove <typeId> <data> - Lösche ein Item aus einem Shop.");
	}

	@Test
	public void addRefusals() throws Exception {
		// Each line trips one check: x is not a number, 65, 66 and 67 exceed the default 64, 999
		// is unknown, 387 is a book and 388 is the currency; the last remove fails parsing.
		String out = run("""
				join Admin op
				Admin /em add 1 x 1 1 1
				Admin /em add 1 0 65 1 1
				Admin /em add 1 0 1 66 1
				Admin /em add 1 0 1 1 67
				Admin /em add 999 0 1 1 1
				Admin /em add 387 0 1 1 1
				Admin /em add 388 0 1 1 1
				Admin /em remove 1 x
				""");
		has(out, "You can only use numbers.", "65 can't be bigger than 64.", "66 can't be bigger than 64.", "67 can't be bigger than 64.",
				"999 isn't a know ID on this server.", "Sorry, you can't sell books.", "You can't buy/sell this item!");
		// No line gets as far as storing an action.
		assertFalse(out.contains("The action was saved."));
	}
}
