/*
 * Checks that the first start writes the defaults and that the language key picks the messages,
 * including a custom file. Also checks that shops, ATMs and balances survive a restart.
 */
package me.dragon252525.emeraldMarket;

import org.junit.Test;

public class StartTest extends ServerTest {

	@Test
	public void startWritesConfigAndSpeaksItsLanguage() throws Exception {
		has(run("join Bob\nBob /em atm"), "[Bob] [EmeraldMarket] You're not permitted to do this!");
		has(file("config.yml"), "language: EN", "maxAmount: 64", "maxBuyPrice: 64", "maxSellPrice: 64", "IDsFromMods: []");
		edit("config.yml", "language: EN", "language: DE");
		has(run("join Bob\nBob /em atm"), "[Bob] [EmeraldMarket] Du hast nicht die Erlaubnis das zu tun!");
		edit("config.yml", "language: DE", "language: custom");
		// An empty run with custom set writes language.yml so it can be edited; the %o% in the new
		// text comes out as ö.
		run("");
		edit("language.yml", "You're not permitted to do this!", "Nicht erlaubt, sch%o%n!");
		has(run("join Bob\nBob /em atm"), "[Bob] [EmeraldMarket] Nicht erlaubt, schön!");
	}

	@Test
	public void frenchMessages() throws Exception {
		has(run("join Admin op\nAdmin /em lang FR"), "[Admin] [EmeraldMarket] La langue a été changée en français.");
		has(file("config.yml"), "language: FR");
		has(run("join Bob\nBob /em atm"), "[Bob] [EmeraldMarket] Tu n'as pas la permission de faire ça !");
	}

	@Test
	public void restartKeepsShopsAtmsAndAccounts() throws Exception {
		run(SETUP + payIn("Bob", 10));
		// A second server reads everything back from disk: the shop's slots and prices and Bob's
		// 10 emeralds.
		String out = run("join Bob\nright Bob 0 64 0\nview Bob\nright Bob 1 64 0\nclick Bob 0\nview Bob");
		has(out, "EmeraldMarket - Shop\n0 1:0 x16\n9 388:0 x5\n18 388:0 x2", "ATM - Bob\n0 388:0 x10");
	}
}
