// Stand-in for a Minecraft 1.10 server's player; not the real thing.
package org.bukkit.craftbukkit.v1_10_R1.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_10_R1.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;

/** A player that keeps and prints every line that reaches it; ops have every permission. */
public class CraftPlayer implements Player {

	private final String name;
	private final boolean op;
	private final EntityPlayer handle = new EntityPlayer(this);
	private Location location;
	public final List<String> lines = new ArrayList<>();

	public CraftPlayer(String name, boolean op, Location location) {
		this.name = name;
		this.op = op;
		this.location = location;
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	@Override
	public void sendMessage(String message) {
		lines.add(message);
		System.out.println("[" + name + "] " + message.replaceAll("§.", ""));
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public boolean hasPermission(String permission) {
		return op;
	}

	@Override
	public World getWorld() {
		return location.getWorld();
	}

	/**
	 * Only replaces the stored location and always reports success, where CraftBukkit fires a
	 * cancellable teleport event and returns false when it is cancelled.
	 */
	@Override
	public boolean teleport(Location location) {
		this.location = location;
		return true;
	}

	@Override
	public Server getServer() {
		return Bukkit.getServer();
	}
}
