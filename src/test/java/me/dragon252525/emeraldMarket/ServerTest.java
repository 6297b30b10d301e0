/*
 * Serves as the base for the scenario tests. It clears the plugins folder before each test and
 * runs a script through a server whose output is captured as UTF-8 text. It also offers helpers to
 * read, edit and search the plug-in's files. SETUP builds the shared world used by most tests: an
 * admin, a normal player, an ATM and two stocked shops.
 */
package me.dragon252525.emeraldMarket;

import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;

import org.bukkit.Server;
import org.junit.Before;

/**
 * Runs console scripts through the stand-in server, in a fresh plugins/ folder for each test.
 */
public abstract class ServerTest {
	/** An infinite shop at 0 64 0 selling 16 stone (buy 5, sell 2), an ATM at 1 64 0, Bob's private shop at 2 64 0 with 8 cobblestone (buy 3, sell 1). */
	static final String SETUP = """
			join Admin op
			join Bob
			block 0 64 0 133
			block 1 64 0 57
			block 2 64 0 133
			Admin /em shop
			right Admin 0 64 0
			Admin /em add 1 0 16 5 2
			right Admin 0 64 0
			Admin /em atm
			right Admin 1 64 0
			Bob /em privateshop
			right Bob 2 64 0
			Bob /em add 4 0 8 3 1
			right Bob 2 64 0
			""";

	static String payIn(String name, int emeralds) {
		// Gives the emeralds, opens the ATM menu, opens page 0, clicks raw slot 36 to move the
		// stack, and closes; on closing, the page count minus the opening count is added to the
		// balance.
		return "give " + name + " 388 " + emeralds + "\nright " + name + " 1 64 0\nclick " + name + " 0\nclick " + name + " 36\nclose " + name + "\n";
	}

	@Before
	public void clean() throws Exception {
		if(new File("plugins").exists()) {
			// Deepest paths sort first, so files are deleted before the folders that hold them.
			Files.walk(Path.of("plugins")).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
		}
	}

	static String run(String script) throws Exception {
		return run(new BufferedReader(new StringReader(script)));
	}

	static String run(BufferedReader script) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new Server(new PrintStream(bytes, true, "UTF-8")).run(script);
		return bytes.toString("UTF-8");
	}

	static String file(String name) throws IOException {
		return Files.readString(Path.of("plugins/EmeraldMarket", name));
	}

	static void edit(String name, String from, String to) throws IOException {
		// Fails at once if the text is absent, so a changed default can't turn an edit into a
		// silent no-op.
		assertTrue(file(name).contains(from));
		Files.writeString(Path.of("plugins/EmeraldMarket", name), file(name).replace(from, to));
	}

	static void has(String out, String... parts) {
		for(String part : parts) {
			assertTrue("missing: " + part + "\nin:\n" + out, out.contains(part));
		}
	}
}
