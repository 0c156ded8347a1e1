// Stand-in for the Bukkit API of a Minecraft 1.10 server; not the real thing.
package org.bukkit;

import org.bukkit.generator.ChunkGenerator;

public class WorldCreator {

	final String name;
	WorldType type = WorldType.NORMAL;
	ChunkGenerator generator;
	boolean generateStructures = true;

	public WorldCreator(String name) {
		this.name = name;
	}

	public WorldCreator type(WorldType type) {
		this.type = type;
		return this;
	}

	public WorldCreator generator(ChunkGenerator generator) {
		this.generator = generator;
		return this;
	}

	public WorldCreator generateStructures(boolean generate) {
		generateStructures = generate;
		return this;
	}

	public World createWorld() {
		return Bukkit.getServer().createWorld(this);
	}
}
