// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.Properties;
import org.bukkit.command.*;

public class JavaPlugin {
	/**
	 * The config is read from the working directory, not from the plugin's data folder as in
	 * Bukkit, and is parsed as flat "key: value" Properties, not YAML.
	 */
	static Path file = Paths.get("config.yml");
	Config config;
	public void onEnable() {}
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) { return false; }
	public Config getConfig() {
		if(config == null) reloadConfig();
		return config;
	}
	public void reloadConfig() {
		config = new Config();
		if(Files.exists(file)) try(Reader r = Files.newBufferedReader(file)) { config.load(r); } catch(IOException e) { throw new UncheckedIOException(e); }
	}
	public void saveConfig() {
		Config c = getConfig();
		try(PrintWriter w = new PrintWriter(Files.newBufferedWriter(file))) { c.forEach((k, v) -> w.println(k + ": " + v)); } catch(IOException e) { throw new UncheckedIOException(e); }
	}

	public static class Config extends Properties {
		Config() { defaults = new Properties(); }
		public String getString(String path) { return getProperty(path); }
		public boolean getBoolean(String path) { return "true".equals("" + get(path)); }
		public void set(String path, Object value) { put(path, value); }
		public void addDefault(String path, Object value) { defaults.put(path, value); }
		public Config options() { return this; }
		public void copyDefaults(boolean copy) { if(copy) defaults.forEach(this::putIfAbsent); }
	}
}
