/*
 * Covers trades at the infinite admin shop and at Bob's private shop, with buying on the second
 * row and selling on the third. Also covers the owner filling and emptying stock through the stock
 * pages, and each refusal a buy or sell can meet.
 */
package me.dragon252525.emeraldMarket;

import org.junit.Test;

public class TradingTest extends ServerTest {

	@Test
	public void buyAndSellAtInfiniteShop() throws Exception {
		// After paying in 20, Bob buys 16 stone for 5 and sells them back for 2, so 20 - 5 + 2 =
		// 17, and the infinite shop's stock stays 0.
		String out = run(SETUP + payIn("Bob", 20) + "right Bob 0 64 0\nclick Bob 9\ninv Bob\nclick Bob 18\nclick Bob 0\ninv Bob");
		has(out, "[Bob] [EmeraldMarket] You've bought the item.\n0 1:0 x16\n[Bob] [EmeraldMarket] You've sold the item.\n");
		has(file("accounts.yml"), "Bob: 17");
		has(file("shops/world/0,64,0.shop"), "stock: 0");
	}

	@Test
	public void buyAndSellAtPrivateShop() throws Exception {
		// Bob stocks 64 cobblestone and the admin buys 8 for 3, leaving 56 on Bob's page. The
		// admin then sells them back for 1, so stock is 64 again. Balances end at 10 - 3 + 1 = 8
		// for the admin and 3 - 1 = 2 for Bob.
		String out = run(SETUP + payIn("Admin", 10) + """
				give Bob 4 64
				right Bob 2 64 0
				click Bob 0
				click Bob 36
				close Bob
				right Admin 2 64 0
				view Admin
				click Admin 9
				right Bob 2 64 0
				click Bob 0
				view Bob
				close Bob
				click Admin 18
				""");
		has(out, "EmeraldMarket - Bob\n0 4:0 x8\n9 388:0 x3\n18 388:0 x1", "[Admin] [EmeraldMarket] You've bought the item from Bob.",
				"Stock - 4:0\n0 4:0 x56\n[Admin] [EmeraldMarket] You've sold the item to Bob.");
		has(file("shops/world/2,64,0.shop"), "stock: 64");
		has(file("accounts.yml"), "Admin: 8", "Bob: 2");
	}

	@Test
	public void ownerFillsAndEmptiesStock() throws Exception {
		// Clicks on the page that are not cobblestone are cancelled, so the stone stays in Bob's
		// inventory, and each close writes the page's cobblestone count as stock.
		String out = run(SETUP + """
				give Bob 4 70
				give Bob 1 5
				right Bob 2 64 0
				view Bob
				click Bob 0
				click Bob 36
				click Bob 37
				click Bob 38
				close Bob
				inv Bob
				right Bob 2 64 0
				click Bob 0
				view Bob
				click Bob 1
				close Bob
				""");
		has(out, "Stock - Bob\n0 4:0 x1\n", "2 1:0 x5\n", "Stock - 4:0\n0 4:0 x64\n1 4:0 x6\n");
		has(file("shops/world/2,64,0.shop"), "stock: 64");
	}

	@Test
	public void buyRefusals() throws Exception {
		// Bob has no balance; the admin's inventory is filled with 2304 = 36 × 64 of item 3; Bob's
		// shop has no stock; and creative mode blocks trading. The admin's balance stays 20
		// throughout.
		String out = run(SETUP + """
				right Bob 0 64 0
				click Bob 9
				give Bob 3 2304
				close Bob
				""" + payIn("Admin", 20) + "give Admin 3 2304\nright Admin 0 64 0\nclick Admin 9\nright Admin 2 64 0\nclick Admin 9\nmode Bob creative\nright Bob 0 64 0");
		has(out, "[Bob] [EmeraldMarket] You don't have enough emeralds in your EmeraldBank-Account. You can't buy this item.",
				"[Admin] [EmeraldMarket] Your inventory is full. You can't buy this item.",
				"[Admin] [EmeraldMarket] There are not enough items in the stock of Bob. You can't buy this item.",
				"[Bob] [EmeraldMarket] Nope this doesn't work! Be fair and trade in SurvivalMode.");
		has(file("accounts.yml"), "Admin: 20");
	}

	@Test
	public void sellRefusals() throws Exception {
		run(SETUP);
		// A stock of 2300 leaves Bob's shop no room for a sale; after it is reset to 0, Bob's
		// empty account can't pay for one.
		edit("shops/world/2,64,0.shop", "stock: 0", "stock: 2300");
		String out = run("""
				join Admin op
				Admin /em add 3 0 1 0 1
				right Admin 0 64 0
				Admin /em add 5 0 1 1 0
				right Admin 0 64 0
				Admin /em add 6 0 1 0 0
				right Admin 0 64 0
				give Admin 1 10
				give Admin 4 8
				right Admin 0 64 0
				click Admin 19
				click Admin 18
				click Admin 10
				click Admin 20
				click Admin 12
				right Admin 2 64 0
				click Admin 18
				""");
		has(out, "[Admin] [EmeraldMarket] You don't have this item", "[Admin] [EmeraldMarket] You don't have enough items in your inventory. You can not sell this item.",
				"[Admin] [EmeraldMarket] This item can only be sold.", "[Admin] [EmeraldMarket] This item can only be bought.",
				"[Admin] [EmeraldMarket] This item can't be bought or sold.", "[Admin] [EmeraldMarket] The stock of this shop is full. You can not sell this item.");
		edit("shops/world/2,64,0.shop", "stock: 2300", "stock: 0");
		has(run("join Admin op\nright Admin 2 64 0\nclick Admin 18"), "[Admin] [EmeraldMarket] Bob has not enough emeralds in hes EmeraldBank-Account to pay you. You can not sell this item.");
	}
}
