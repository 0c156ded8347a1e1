/*
 * Stores each loaded world's PvP flag in a shared YAML configuration, seeded from the live worlds
 * and saved back to disk.
 */
package FileManager;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;

public class WorldSettings {

	public static File file = new File("plugins/WorldManager", "Worldsettings.yml");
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
			cfg.addDefault("World."+ worlds.get(i).getName() + ".settings.pvp", worlds.get(i).getPVP());
		}
				
		
		// Existing keys keep their values; only missing world entries are filled in from the
		// defaults.
		cfg.options().copyDefaults(true);
		saveConfig();
		
	}
	
	public static void reloadConfig(){
		// Deleting the file first drops any edits, so the rebuilt file reflects each world's
		// current PvP flag.
		file.delete();
		cfg = YamlConfiguration.loadConfiguration(file);
		loadConfig();
	}
	
}
