// Stand-in for the Bukkit API of a Minecraft 1.10 server; not the real thing.
package org.bukkit.generator;

import java.util.Random;

import org.bukkit.Location;
import org.bukkit.World;

public abstract class ChunkGenerator {

	/** The chunk's block ids, 16 x 16 x 128, indexed (x * 16 + z) * 128 + y. */
	public abstract byte[] generate(World world, Random random, int x, int z);

	/** Where the world's spawn is; null lets the server choose. */
	public Location getFixedSpawnLocation(World world, Random random) {
		return null;
	}
}
