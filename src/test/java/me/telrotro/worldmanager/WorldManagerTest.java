package me.telrotro.worldmanager;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.WorldType;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_10_R1.entity.CraftPlayer;
import org.bukkit.generator.ChunkGenerator;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import FileManager.WorldSettings;
import FileManager.WorldsFile;

/** Runs the plug-in on the stand-in server as its start does, in the tests' working folder. */
class WorldManagerTest {

	Server server;
	CraftPlayer steve;

	@BeforeEach
	void wipeAndStart() throws Exception {
		// Only the plug-in's folder and world folders (they hold a level.dat) are removed.
		for (File f : new File(".").getAbsoluteFile().listFiles()) {
			if (f.getName().equals("plugins") || new File(f, "level.dat").exists()) {
				try (Stream<Path> walk = Files.walk(f.toPath())) {
					// Reverse order puts every file before its folder, so each folder is already
					// empty when it is deleted; File.delete leaves a non-empty folder in place
					// without throwing.
					walk.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
				}
			}
		}
		start();
	}

	/** A new server process: the files are read anew. */
	void start() throws Exception {
		// These are reloaded before the server starts, so the plug-in sees the files as they are
		// now on disk; after a wipe they load empty.
		WorldSettings.cfg = YamlConfiguration.loadConfiguration(WorldSettings.file);
		WorldsFile.cfg = YamlConfiguration.loadConfiguration(WorldsFile.file);
		// Starting creates the level-name world, enables the plug-in from plugin.yml and joins
		// Steve as an op at the first world's spawn.
		server = org.bukkit.craftbukkit.Main.start("Steve");
		steve = (CraftPlayer) server.getPlayerExact("Steve");
	}

	/**
	 * Returns Steve's live list, so the next run clears a list a caller may still hold; copy it to
	 * keep it.
	 */
	List<String> run(String line) {
		steve.lines.clear();
		server.dispatchCommand(steve, line);
		return steve.lines;
	}

	String say(String line) {
		List<String> lines = run(line);
		// Throws IndexOutOfBoundsException when the command sent nothing, for example to a sender
		// without permission.
		return lines.get(lines.size() - 1);
	}

	/**
	 * Rereads the file from disk rather than the plug-in's in-memory configuration, so the result
	 * shows what was written; a missing key gives null.
	 */
	static String saved(File file, String path) {
		return YamlConfiguration.loadConfiguration(file).getString(path);
	}

	@Test
	void usageAndPermission() {
		assertEquals("§8/§cWorldManager §8<§ecreate§8|§edelete§8|§eteleport§8|§elist§8§8|§ereload§8>", say("wm"));
		// Alex is built directly and never joins; as a non-op, his hasPermission is false, so wm
		// list must send him nothing at all.
		CraftPlayer alex = new CraftPlayer("Alex", false, Bukkit.getWorld("world").getSpawnLocation());
		server.dispatchCommand(alex, "wm list");
		assertTrue(alex.lines.isEmpty());
	}

	/**
	 * stop() only disables the plug-in, and start() builds a server holding just the main world,
	 * so flat1 can come back only from what the plug-in saved and loads on enable.
	 */
	@Test
	void createdWorldIsLoadedAgainAfterRestart() throws Exception {
		run("wm create flat1 flat");
		server.stop();
		start();
		assertNotNull(Bukkit.getWorld("flat1"));
		assertTrue(run("wm list").contains("  §8► §6flat1 [/wm tp Steve flat1]"));
	}

	@Test
	void debugPrintsTheSavedWorlds() {
		run("wm create flat1 flat");
		// These lists are the whole output, so the delete must also drop flat1's entry and lower
		// the count from 2 to 1.
		assertEquals(Arrays.asList("world", "flat1", "Count 2"), run("wm debug"));
		run("wm delete flat1");
		assertEquals(Arrays.asList("world", "Count 1"), run("wm debug"));
	}

	@Test
	void createVoidWorldAndTeleport() {
		assertEquals(Main.pref + "§6World §cvoid1§6 was successfully generated!", say("wm create void1 void"));
		World world = Bukkit.getWorld("void1");
		assertFalse(world.getPVP());
		assertEquals(0, world.getMonsterSpawnLimit() + world.getAnimalSpawnLimit());
		assertEquals(64, world.getSpawnLocation().getY());
		// The void generator leaves every block as air, so the block just below the spawn at y 64
		// must have been placed by the plug-in; the test pins its id and data.
		org.bukkit.block.Block block = world.getBlockAt(new org.bukkit.Location(world, 0, 63, 0));
		assertEquals(159, block.getTypeId());
		assertEquals(5, block.getData());
		assertEquals("false", saved(WorldSettings.file, "World.void1.settings.pvp"));
		// Index 1, because the main world holds World.0.
		assertEquals("void1", saved(WorldsFile.file, "World.1"));
		run("wm tp Steve void1");
		assertSame(world, steve.getWorld());
	}

	@Test
	void voidGeneratorMakesAirWithSpawnAt64() {
		// The generator is checked without creating a world: 32768 zero bytes are 16 by 16 by 128
		// air ids, for any chunk coordinates such as 3, -2.
		ChunkGenerator generator = new Main().getVoidWorldGenerator("void1", "");
		World world = Bukkit.getWorld("world");
		assertArrayEquals(new byte[32768], generator.generate(world, new Random(), 3, -2));
		assertEquals(64, generator.getFixedSpawnLocation(world, new Random()).getY());
	}

	@Test
	void rainSwitchesTheStorm() {
		assertEquals(Main.pref + "§6Rain has now been §aenabled §6in world §cworld§6!", say("wm rain world true"));
		assertTrue(Bukkit.getWorld("world").hasStorm());
		assertEquals(Main.pref + "§6Rain has now been §4disabled §6in world §cworld§6!", say("wm rain world false"));
		assertFalse(Bukkit.getWorld("world").hasStorm());
	}

	@Test
	void rainRefusesOtherValuesAndUnknownWorlds() {
		assertEquals(Main.pref + "You have to choose between §ctrue §6and §cfalse§6!", say("wm rain world maybe"));
		assertEquals(Main.pref + "§6There is no world called §cnowhere§6!", say("wm rain nowhere true"));
	}

	@Test
	void createFlatNormalAndAmplified() {
		assertEquals(Main.pref + "§6World §cflat1§6 was successfully generated!", say("wm create flat1 flat"));
		// c is accepted as a short form of create, as del, l, tp and rl are below for delete,
		// list, teleport and reload.
		run("wm c normal1 normal");
		run("wm create amp1 amplified");
		World flat = Bukkit.getWorld("flat1");
		assertEquals(WorldType.FLAT, flat.getWorldType());
		assertEquals(WorldType.NORMAL, Bukkit.getWorld("normal1").getWorldType());
		assertEquals(WorldType.AMPLIFIED, Bukkit.getWorld("amp1").getWorldType());
		assertFalse(flat.getPVP());
		// Flat worlds get PvP off and all three spawn limits at 0 as well, so these settings don't
		// depend on the world type.
		assertEquals(0, flat.getMonsterSpawnLimit() + flat.getAnimalSpawnLimit() + flat.getAmbientSpawnLimit());
	}

	@Test
	void deleteByNameAndThis() throws Exception {
		run("wm create flat1 flat");
		run("wm create flat2 flat");
		run("wm tp Steve flat1");
		// Steve is in flat1, so this names flat1; the stub refuses to unload a world with players
		// in it, so Steve must first be moved to the first world, which the next line checks.
		assertEquals(Main.pref + "§6World §cflat1§6 was successfully deleted!", say("wm delete this"));
		assertSame(Bukkit.getWorlds().get(0), steve.getWorld());
		assertNull(Bukkit.getWorld("flat1"));
		assertFalse(new File("flat1").exists());
		assertEquals(Main.pref + "§6World §cflat2§6 was successfully deleted!", say("wm del flat2"));
		assertFalse(new File("flat2").exists());
		assertNull(saved(WorldSettings.file, "World.flat2.settings.pvp"));
		// Two creates and two deletes leave only the main world counted.
		assertEquals(1, YamlConfiguration.loadConfiguration(WorldsFile.file).getInt("Count"));
		// A main world with another name: the server refuses its unload, so nothing is deleted.
		Files.write(new File("server.properties").toPath(), "level-name=lobby\n".getBytes());
		start();
		// Removed right after start, because Server reads it only in its constructor and the wipe
		// leaves it in place, so a leftover file would rename the main world of later tests.
		Files.delete(new File("server.properties").toPath());
		assertEquals(Main.pref + "§6Don't delete this world. It will crash your server!", say("wm delete this"));
		// Steve joined at lobby's spawn, so this and lobby name the same world, and its folder
		// must survive both refusals.
		assertEquals(Main.pref + "§6Don't delete this world. It will crash your server!", say("wm delete lobby"));
		assertTrue(new File("lobby/level.dat").exists());
	}

	@Test
	void teleportMovesThePlayer() {
		run("wm create flat1 flat");
		assertEquals(Main.pref + "§6Player §cSteve§6 was successfully teleported!", say("wm teleport Steve flat1"));
		assertSame(Bukkit.getWorld("flat1"), steve.getWorld());
	}

	@Test
	void listShowsClickableWorlds() {
		run("wm create flat1 flat");
		run("wm tp Steve flat1");
		// Each world line ends with its click command in brackets, which is how the stub prints a
		// JSON chat component; the strings with line breaks carry them as the plug-in sends them.
		assertEquals(Arrays.asList("§6Worlds:", "\n", "  §8► §6world [/wm tp Steve world]", "  §8► §6flat1 [/wm tp Steve flat1]",
				"\n§6You are in world §cflat1", "§6PvP is §4disabled §6in your world"), run("wm l"));
	}

	@Test
	void pvpIsSwitchedAndSaved() {
		assertEquals(Main.pref + "§6PvP has now been §4disabled §6in world §cworld§6!", say("wm pvp world false"));
		assertFalse(Bukkit.getWorld("world").getPVP());
		assertEquals("false", saved(WorldSettings.file, "World.world.settings.pvp"));
		run("wm pvp world true");
		assertEquals("true", saved(WorldSettings.file, "World.world.settings.pvp"));
	}

	@Test
	void reloadRebuildsTheSettings() {
		// PvP is changed on the world directly, bypassing the command, so the saved false after wm
		// rl shows that the reload takes the setting from the live world, not from the old file.
		Bukkit.getWorld("world").setPVP(false);
		assertEquals(Main.pref + "§6The plugin has been reloaded!", say("wm rl"));
		assertEquals("false", saved(WorldSettings.file, "World.world.settings.pvp"));
	}

	@Test
	void startAndStopWriteBothFiles() {
		// The wipe left no settings file, so this true was written at startup from the main
		// world's default PvP.
		assertEquals("true", saved(WorldSettings.file, "World.world.settings.pvp"));
		// other is created without the plug-in's command; only stop writes it to both files, at
		// index 1 after the main world.
		new WorldCreator("other").createWorld();
		server.stop();
		assertEquals("true", saved(WorldSettings.file, "World.other.settings.pvp"));
		assertEquals("other", saved(WorldsFile.file, "World.1"));
	}

	@Test
	void refusalsAndErrorLines() {
		String createUsage = "§8/§cWorldManager §ecreate §8<§ename§8> §8<§eflat§8|§enormal§8|§evoid§8>";
		assertEquals(createUsage, say("wm create"));
		// With only a name, the same usage text comes with Main.pref, unlike the bare create
		// above.
		assertEquals(Main.pref + createUsage, say("wm create flat1"));
		assertEquals(Main.pref + "§6You can not create a world called §cthis§6!", say("wm create this flat"));
		assertEquals(Main.pref + "§6There is already a world called §cworld§6!", say("wm create world flat"));
		String keep = Main.pref + "§6Don't delete this world. It will crash your server!";
		assertEquals(keep, say("wm delete world"));
		assertEquals(keep, say("wm delete this"));
		assertNotNull(Bukkit.getWorld("world"));
		assertEquals(Main.pref + "§6There is no world called §cnowhere§6!", say("wm delete nowhere"));
		assertEquals(Main.pref + "§6There is no player called §cAlex§6!", say("wm tp Alex world"));
		assertEquals(Main.pref + "§6There is no world called §cnowhere§6!", say("wm tp Steve nowhere"));
		assertEquals(Main.pref + "§8/§cWorldManager §eteleport §8<§eplayer§8> §8<§eworld§8>", say("wm tp Steve"));
		assertEquals(Main.pref + "You have to choose between §ctrue §6and §cfalse§6!", say("wm pvp world maybe"));
		assertEquals(Main.pref + "§6There is no world called §cnowhere§6!", say("wm pvp nowhere true"));
		// Too many arguments make the executor return false, so PluginCommand sends the plugin.yml
		// usage with <command> replaced by the label wm.
		assertEquals("/wm <create|delete|teleport|list|pvp|rain|reload>", say("wm create a b c"));
	}
}
