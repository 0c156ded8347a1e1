// Stand-in for the Bukkit API of a Minecraft 1.10 server; not the real thing.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {

	boolean hasPermission(String permission);

	World getWorld();

	boolean teleport(Location location);

	Server getServer();
}
