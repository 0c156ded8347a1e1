/*
 * Mirrors the server's loaded worlds into plugins/WorldManager/Worlds.yml through one shared
 * static configuration. loadConfig stores each world name under World.<index> and Count as
 * defaults, which saving copies only into missing keys. reloadConfig deletes the file first, so
 * names and a count left from worlds since unloaded don't survive.
 */
package FileManager;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;

public class WorldsFile {

	public static File file = new File("plugins/WorldManager", "Worlds.yml");
	public static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
	public static void saveConfig(){
		try {
			cfg.save(file);
		} catch (IOException e){
			e.printStackTrace();
		}
	}
	
	public static void loadConfig(){
		
		List<World> worlds = Bukkit.getWorlds();
		
		for(int i = 0; i < worlds.size(); i++){
			// "World.0" holds the name of the first loaded world, "World.1" the second, and so on.
			cfg.addDefault("World." + i, worlds.get(i).getName());
		}
		cfg.addDefault("Count", worlds.size());
		
		cfg.options().copyDefaults(true);
		saveConfig();
		
	}
	
	public static void reloadConfig(){
		file.delete();
		cfg = YamlConfiguration.loadConfiguration(file);
		loadConfig();
	}
	
}
