// Stand-in for the Bukkit API of a Minecraft 1.10 server; not the real thing.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/** A world that keeps its flags, spawn and set blocks; its folder holds a level.dat. */
public class World {

	private final String name;
	private final WorldType type;
	private final File folder;
	private final Map<String, Block> blocks = new HashMap<>();
	private boolean pvp = true;
	private boolean storm;
	private int monsterSpawnLimit = 70;
	private int animalSpawnLimit = 15;
	private int ambientSpawnLimit = 15;
	Location spawn;

	World(String name, WorldType type) {
		this.name = name;
		this.type = type;
		this.folder = new File(name);
	}

	public String getName() {
		return name;
	}

	public WorldType getWorldType() {
		return type;
	}

	public File getWorldFolder() {
		return folder;
	}

	/**
	 * Writes level.dat as two plain text lines, where the server stores compressed NBT; here the
	 * file only marks a world folder.
	 */
	public void save() {
		folder.mkdirs();
		try {
			Files.write(new File(folder, "level.dat").toPath(),
					("LevelName: " + name + "\ngeneratorName: " + type + "\n").getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public Location getSpawnLocation() {
		return spawn;
	}

	public List<Player> getPlayers() {
		List<Player> in = new ArrayList<>();
		for (Player player : Bukkit.getOnlinePlayers()) {
			if (player.getWorld() == this) {
				in.add(player);
			}
		}
		return in;
	}

	/**
	 * Only blocks that were read or set are kept, so any other block is air, where a real world
	 * returns its generated terrain.
	 */
	public Block getBlockAt(Location loc) {
		String key = (int) Math.floor(loc.getX()) + "," + (int) Math.floor(loc.getY()) + "," + (int) Math.floor(loc.getZ());
		return blocks.computeIfAbsent(key, k -> new Block());
	}

	public boolean getPVP() {
		return pvp;
	}

	public void setPVP(boolean pvp) {
		this.pvp = pvp;
	}

	public boolean hasStorm() {
		return storm;
	}

	public void setStorm(boolean storm) {
		this.storm = storm;
	}

	public int getMonsterSpawnLimit() {
		return monsterSpawnLimit;
	}

	public void setMonsterSpawnLimit(int limit) {
		monsterSpawnLimit = limit;
	}

	public int getAnimalSpawnLimit() {
		return animalSpawnLimit;
	}

	public void setAnimalSpawnLimit(int limit) {
		animalSpawnLimit = limit;
	}

	public int getAmbientSpawnLimit() {
		return ambientSpawnLimit;
	}

	public void setAmbientSpawnLimit(int limit) {
		ambientSpawnLimit = limit;
	}

	@Override
	public String toString() {
		return "CraftWorld{name=" + name + "}";
	}
}
