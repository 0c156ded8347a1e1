// Stand-in for a Minecraft 1.10 server's player connection; not the real thing.
package net.minecraft.server.v1_10_R1;

import org.bukkit.command.CommandSender;

/** Hands the visible text of each chat packet to its player. */
public class PlayerConnection {

	private final CommandSender player;

	PlayerConnection(CommandSender player) {
		this.player = player;
	}

	public void sendPacket(PacketPlayOutChat packet) {
		player.sendMessage(packet.component.toPlainText());
	}
}
