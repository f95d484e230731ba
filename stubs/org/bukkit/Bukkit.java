// Bukkit API stand-in, and the server console (main) that loads the plugin.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.Command;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.event.server.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit {
	static PluginManager plugins = new PluginManager();
	static Map<String, OfflinePlayer> players = new HashMap<>();
	static Set<OfflinePlayer> whitelist = new HashSet<>();
	public static PluginManager getPluginManager() { return plugins; }
	public static Set<OfflinePlayer> getWhitelistedPlayers() { return whitelist; }
	public static OfflinePlayer getOfflinePlayer(String name) { return players.computeIfAbsent(name.toLowerCase(), k -> new OfflinePlayer(name)); }

	public static class PluginManager {
		final List<Listener> listeners = new ArrayList<>();
		/**
		 * The plugin argument is ignored here, while Bukkit ties the registered handlers to it.
		 */
		public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
		public void callEvent(Object event) throws ReflectiveOperationException {
			// Every annotated public method whose parameter accepts the event runs in registration
			// order, with none of the priorities Bukkit applies.
			for(Listener l : listeners) for(Method m : l.getClass().getMethods())
				if(m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) m.invoke(l, event);
		}
	}

	public static void main(String[] args) throws Exception {
		Properties yml = new Properties();
		yml.load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(yml.getProperty("main")).newInstance();
		plugin.onEnable();
		OfflinePlayer console = new OfflinePlayer("CONSOLE");
		console.setOp(true);
		for(Scanner in = new Scanner(System.in); in.hasNextLine();) {
			String[] w = in.nextLine().trim().split(" +");
			String name = w.length > 1 ? w[1] : "";
			if(w[0].equals("op")) getOfflinePlayer(name).setOp(true);
			else if(w[0].equals("whitelist")) whitelist.add(getOfflinePlayer(name));
			else if(w[0].equals("login")) {
				AsyncPlayerPreLoginEvent e = new AsyncPlayerPreLoginEvent(name);
				plugins.callEvent(e);
				System.out.println(name + (e.message == null ? " joins" : " is kicked:\n" + e.message));
			} else if(w[0].equals("ping")) {
				ServerListPingEvent e = new ServerListPingEvent();
				plugins.callEvent(e);
				System.out.println("slots: " + e.maxPlayers + "\n" + e.motd);
			} else if(!plugin.onCommand(console, new Command(w[0]), w[0], Arrays.copyOfRange(w, 1, w.length)))
				System.out.println(yml.getProperty("usage"));
		}
	}
}
