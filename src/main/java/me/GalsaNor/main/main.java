/*
 * Runs a maintenance mode for a Bukkit server. A boolean flag is read from the config at enable,
 * set by the wartung command and saved back under Wartung.Status. While the flag is set, the login
 * handler turns away players who are neither whitelisted nor operators, and the ping handler shows
 * the two configured lines. All messages are loaded once at enable, so config edits apply only
 * after the plugin is enabled again.
 */
package me.GalsaNor.main;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent.Result;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin implements Listener{
	/**
	 * Read by the async pre-login handler as well as by the ping and command handlers.
	 */
	boolean wartung = false;
	public static String prefix = "§7[§aMCWartung§7]";
	public static String zeileeins = "";
	public static String zeilezwei = "";
	public static String Whitelistmsg1 = "";
	public static String Whitelistmsg2 = "";
	public static String Whitelistmsg3 = "";
	public static String Whitelistmsg4 = "";
	
	@Override
	public void onEnable() {
		Bukkit.getPluginManager().registerEvents(this, this);
		this.saveConfig();
		// If the key is missing, maintenance stays off.
		wartung = getConfig().get("Wartung.Status") != null ? this.getConfig().getBoolean("Wartung.Status") : false;
			this.reloadConfig();
		this.getConfig().addDefault("zeileeins", "&a&lMC&6&lWartung  &cZeileeins");
		this.getConfig().addDefault("zeilezwei", "&7» &cWartungsarbeiten &2Zeilezwei");
		this.getConfig().addDefault("Whitelistmsg1", "&a&lMC&6&lWartung  &cZeile1");
		this.getConfig().addDefault("Whitelistmsg2", "&cWartungsarbeiten &2Zeile2");
		this.getConfig().addDefault("Whitelistmsg3", "&aInfos: &czeile3 ");
		this.getConfig().addDefault("Whitelistmsg4", "&1www.infolink.de &2zeile4");
		// Only keys absent from the file are added, so edited messages are kept.
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();
		this.reloadConfig();
		zeileeins = this.getConfig().getString("zeileeins");
		// For example, &a&lMC becomes §a§lMC, the colour-code form the client renders.
		zeileeins = zeileeins.replace("&", "§");
		zeilezwei = this.getConfig().getString("zeilezwei");
		zeilezwei = zeilezwei.replace("&", "§");
		Whitelistmsg1 = this.getConfig().getString("Whitelistmsg1");
		Whitelistmsg1 = Whitelistmsg1.replace("&", "§");
		Whitelistmsg2 = this.getConfig().getString("Whitelistmsg2");
		Whitelistmsg2 = Whitelistmsg2.replace("&", "§");
		Whitelistmsg3 = this.getConfig().getString("Whitelistmsg3");
		Whitelistmsg3 = Whitelistmsg3.replace("&", "§");
		Whitelistmsg4 = this.getConfig().getString("Whitelistmsg4");
		Whitelistmsg4 = Whitelistmsg4.replace("&", "§");
	}
	@EventHandler
	public void onLogin(AsyncPlayerPreLoginEvent e) {
		if(wartung) {
			// During maintenance only whitelisted players and operators may join
			for(OfflinePlayer player : Bukkit.getWhitelistedPlayers()) {
				// A case-insensitive name match lets the login go ahead untouched.
				if(e.getName().equalsIgnoreCase(player.getName())) {
					return;
				}
			}
			// Operators get in even when not whitelisted; everyone else is kicked with the four
			// message lines.
			if(!Bukkit.getOfflinePlayer(e.getName()).isOp())
					
					e.disallow(Result.KICK_OTHER, Whitelistmsg1+"\n"+Whitelistmsg2+"\n"+Whitelistmsg3+"\n"+Whitelistmsg4);
					
			}
	}
	@EventHandler
	public void onPing(ServerListPingEvent e) {
		if(wartung) {
			e.setMaxPlayers(0);
			e.setMotd(zeileeins+"\n"+zeilezwei);	
		}
		
	}
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if(cmd.getName().equalsIgnoreCase("wartung")) {
			if(!sender.hasPermission("wartung") && !sender.isOp()) {
				
				return false;
			}
			// Any other single argument leaves the flag unchanged but still saves it and returns
			// true.
			if(args.length == 1) {
				if(args[0].equalsIgnoreCase("on")) {
					wartung = true;
					sender.sendMessage(prefix+"§aDu hast den Wartungs-Modus aktiviert!");
				}
				if(args[0].equalsIgnoreCase("off")) {
					wartung = false;
					sender.sendMessage(prefix+"§4Du hast den Wartungs-Modus deaktiviert!");
				}
				// Saving the flag lets onEnable restore the mode after a restart.
				getConfig().set("Wartung.Status", wartung);
				this.saveConfig();
				return true;
		}
			return false;
	}
		return false;
}
}
