// Stand-in for a Minecraft 1.10 server's player entity; not the real thing.
package net.minecraft.server.v1_10_R1;

import org.bukkit.command.CommandSender;

public class EntityPlayer {

	public final PlayerConnection playerConnection;

	public EntityPlayer(CommandSender player) {
		playerConnection = new PlayerConnection(player);
	}
}
