// Stand-in for the Bukkit API of a Minecraft 1.10 server; not the real thing.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/** Keeps the registered listeners; the stand-in fires no events. */
public class PluginManager {

	private final List<Listener> listeners = new ArrayList<>();

	/**
	 * The plugin argument is ignored here; Bukkit rejects disabled plugins.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}
}
