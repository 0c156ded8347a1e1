// Stand-in for the Bukkit API of a Minecraft 1.10 server; not the real thing.
package org.bukkit;

import org.bukkit.generator.ChunkGenerator;

public class WorldCreator {

	final String name;
	WorldType type = WorldType.NORMAL;
	ChunkGenerator generator;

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

	/** The stand-in makes no terrain, so there are no structures to leave out. */
	public WorldCreator generateStructures(boolean generate) {
		return this;
	}

	public World createWorld() {
		return Bukkit.getServer().createWorld(this);
	}
}
