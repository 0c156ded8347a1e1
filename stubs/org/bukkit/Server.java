// Stand-in for the Bukkit API of a Minecraft 1.10 server; not the real thing.
package org.bukkit;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_10_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * A plain stand-in server in the current folder: worlds, players and the commands of one plug-in.
 * It generates no terrain and has no network.
 */
public class Server {

	private final List<World> worlds = new ArrayList<>();
	private final List<Player> players = new ArrayList<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private JavaPlugin plugin;

	/** Starts with the one world named by level-name in server.properties, "world" without it. */
	public Server() {
		Bukkit.server = this;
		Properties properties = new Properties();
		try (Reader in = new FileReader("server.properties")) {
			properties.load(in);
		} catch (IOException e) {
			// no server.properties: the defaults stand
		}
		createWorld(new WorldCreator(properties.getProperty("level-name", "world")));
	}

	/** Reads plugin.yml from the classpath, registers its commands and enables its main class. */
	@SuppressWarnings("unchecked")
	public void loadPlugin() throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		for (Map.Entry<String, Map<String, Object>> entry : declared.entrySet()) {
			PluginCommand command = new PluginCommand((String) entry.getValue().get("usage"));
			commands.put(entry.getKey().toLowerCase(), command);
			for (Object alias : (List<Object>) entry.getValue().getOrDefault("aliases", Collections.emptyList())) {
				commands.put(alias.toString().toLowerCase(), command);
			}
		}
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	/** An op player joins, standing at the spawn of the first world. */
	public Player join(String name) {
		Player player = new CraftPlayer(name, true, worlds.get(0).getSpawnLocation());
		players.add(player);
		return player;
	}

	public void stop() {
		// Only disables the plug-in. Worlds are neither saved nor unloaded, unlike a real
		// shutdown.
		plugin.onDisable();
	}

	public World createWorld(WorldCreator creator) {
		World world = getWorld(creator.name);
		if (world == null) {
			world = new World(creator.name, creator.type);
			// Without a generator, the spawn is fixed at 0, 64, 0. A real server picks it from the
			// terrain.
			world.spawn = creator.generator == null ? new Location(world, 0, 64, 0)
					: creator.generator.getFixedSpawnLocation(world, new Random());
			world.save();
			worlds.add(world);
		}
		return world;
	}

	/** Refuses the main world, and any world while players are in it. */
	public boolean unloadWorld(String name, boolean save) {
		World world = getWorld(name);
		if (world == null || world == worlds.get(0) || !world.getPlayers().isEmpty()) {
			return false;
		}
		if (save) {
			world.save();
		}
		return worlds.remove(world);
	}

	public List<World> getWorlds() {
		return new ArrayList<>(worlds);
	}

	public World getWorld(String name) {
		for (World world : worlds) {
			if (world.getName().equalsIgnoreCase(name)) {
				return world;
			}
		}
		return null;
	}

	public Player getPlayerExact(String name) {
		for (Player player : players) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return new ArrayList<>(players);
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	/** Runs a command line such as "wm list" for the sender. */
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		PluginCommand command = getPluginCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command.");
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
}
