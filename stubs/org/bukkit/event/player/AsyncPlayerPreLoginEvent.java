// Bukkit API stand-in.
package org.bukkit.event.player;

public class AsyncPlayerPreLoginEvent {
	public enum Result { KICK_OTHER }
	final String name;
	public String message;
	public AsyncPlayerPreLoginEvent(String name) { this.name = name; }
	public String getName() { return name; }
	/**
	 * The result is ignored and only the message is kept.
	 */
	public void disallow(Result result, String message) { this.message = message; }
}
