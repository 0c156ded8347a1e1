/*
 * Plugin entry point: on enable it loads the worlds recorded in WorldsFile, writes PvP defaults
 * for all loaded worlds, loads WorldsFile's config and registers the command and listener; on
 * disable it reloads both settings files. loadWorlds runs before WorldSettings.loadConfig so the
 * worlds it loads also get PvP entries.
 */
package me.telrotro.worldmanager;

import Commands.WorldManager;

import FileManager.WorldSettings;
import FileManager.WorldsFile;

import Generator.VoidGenerator;

import Listeners.MoveEvent;

import org.bukkit.Bukkit;
import org.bukkit.WorldCreator;
import org.bukkit.entity.Player;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{

	/**
	 * Set in onEnable, so getInstance returns null before the plugin is enabled.
	 */
	static Main m;

	public static String pref = "§8[§6World§cManager§8] ";

	public void onEnable(){
		m = this;

		//Init

		loadWorlds();
		WorldSettings.loadConfig();
		WorldsFile.loadConfig();

		//Register

		getCommand("worldmanager").setExecutor(new WorldManager());
		getServer().getPluginManager().registerEvents(new MoveEvent(), this);
	}

	public void onDisable(){
		//Refresh Config

		WorldsFile.reloadConfig();
		WorldSettings.reloadConfig();
	}

	public Main getInstance(){
		return m;
	}
	
	public static void loadWorlds(){
		// Reads keys World.0 to World.(Count-1); with Count 2 it loads World.0 and World.1, while
		// a missing Count reads as 0 and loads none.
		for(int i = 0; i < WorldsFile.cfg.getInt("Count"); i++){
            WorldCreator wc = new WorldCreator(WorldsFile.cfg.getString("World." + i));
            Bukkit.getServer().createWorld(wc);
	    }
	}
	
	public ChunkGenerator getVoidWorldGenerator(String worldName, String id) {
		return new VoidGenerator(this);
	}
	
	public static void debugPlugin(String debug) {
		if(!Bukkit.getOnlinePlayers().isEmpty()) {
			for(Player p : Bukkit.getOnlinePlayers()) {
				p.sendMessage(debug);
			}
		} else {
			Bukkit.getConsoleSender().sendMessage(debug);
		}
	}

}
