// Stand-in: Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.configuration.Configuration;

public abstract class JavaPlugin implements org.bukkit.plugin.Plugin {
	/**
	 * A public field set by the stub Server; Bukkit sets it itself and exposes getDataFolder().
	 */
	public File dataFolder;
	Configuration config;

	public abstract void onEnable();
	public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);
	public Server getServer() { return Bukkit.getServer(); }
	public Configuration getConfig() { if (config == null) reloadConfig(); return config; }
	public void reloadConfig() { config = new Configuration(new File(dataFolder, "config.yml")); }

	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (!file.exists()) try {
			dataFolder.mkdirs();
			Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
		} catch (IOException e) { throw new UncheckedIOException(e); }
	}
}
