/*
 * Supplies terrain for void worlds, ignoring seed, random and chunk position, and fixes the spawn
 * at x 0, y 64, z 0 of the given world.
 */
package Generator;

import java.util.Random;

import me.telrotro.worldmanager.Main;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.generator.ChunkGenerator;

public class VoidGenerator extends ChunkGenerator {

	Main pl;

	public VoidGenerator(Main pl){
		this.pl = pl;
	}

	//Every chunk is air: 16 x 16 x 128 block ids of 0
	public byte[] generate(World world, Random random, int x, int z){
		return new byte[32768];
	}

	public Location getFixedSpawnLocation(World world, Random random){
		return new Location(world, 0, 64, 0);
	}

}
