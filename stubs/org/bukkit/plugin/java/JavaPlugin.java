// Stand-in for the Bukkit API of a Minecraft 1.10 server; not the real thing.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	/**
	 * May return another plugin's command, unlike Bukkit.
	 */
	public PluginCommand getCommand(String name) {
		return getServer().getPluginCommand(name);
	}
}
