/*
 * Drives the plugin through the stub server: it enables the plugin with a one-key config.yml,
 * turns wartung on by command as a non-op and then as an op, and checks the logins and the
 * server-list ping that follow.
 */
package me.GalsaNor.main;

import static org.junit.Assert.*;
import java.nio.file.*;
import org.bukkit.*;
import org.bukkit.command.Command;
import org.bukkit.event.player.*;
import org.bukkit.event.server.*;
import org.junit.*;

public class mainTest {
	Path config = Paths.get("config.yml");

	/**
	 * Deleting config.yml before and after each test keeps a saved file from carrying into the
	 * next run.
	 */
	@Before @After public void clean() throws Exception { Files.deleteIfExists(config); }

	static String login(String name) throws Exception {
		AsyncPlayerPreLoginEvent e = new AsyncPlayerPreLoginEvent(name);
		Bukkit.getPluginManager().callEvent(e);
		return e.message;
	}

	@Test public void jobs() throws Exception {
		Files.write(config, "zeileeins: &aHi".getBytes());
		main plugin = new main();
		plugin.onEnable();
		OfflinePlayer admin = Bukkit.getOfflinePlayer("Admin");
		String[] on = {"on"};
		Command cmd = new Command("wartung");
		assertFalse(plugin.onCommand(admin, cmd, "", on));
		admin.setOp(true);
		assertTrue(plugin.onCommand(admin, cmd, "", on));
		// Clearing the field and enabling again checks that onEnable reads the flag back from the
		// config.
		plugin.wartung = false;
		plugin.onEnable();
		assertTrue(plugin.wartung);

		// The stub keys players by lowercased name, so "Steve" and "ADMIN" resolve to the
		// whitelisted and op players.
		Bukkit.getWhitelistedPlayers().add(Bukkit.getOfflinePlayer("steve"));
		assertNull(login("Steve"));
		assertNull(login("ADMIN"));
		assertEquals("§a§lMC§6§lWartung  §cZeile1\n§cWartungsarbeiten §2Zeile2\n§aInfos: §czeile3 \n§1www.infolink.de §2zeile4", login("Alex"));
		ServerListPingEvent ping = new ServerListPingEvent();
		Bukkit.getPluginManager().callEvent(ping);
		assertEquals(0, ping.maxPlayers);
		assertEquals("§aHi\n§7» §cWartungsarbeiten §2Zeilezwei", ping.motd);
	}
}
