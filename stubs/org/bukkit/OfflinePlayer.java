// Bukkit API stand-in.
package org.bukkit;

import org.bukkit.command.CommandSender;

public class OfflinePlayer implements CommandSender {
	final String name;
	boolean op;
	OfflinePlayer(String name) { this.name = name; }
	public String getName() { return name; }
	public boolean isOp() { return op; }
	public void setOp(boolean op) { this.op = op; }
	/**
	 * Unlike Bukkit, this grants any permission to ops only.
	 */
	public boolean hasPermission(String permission) { return op; }
	public void sendMessage(String message) { System.out.println(message); }
}
