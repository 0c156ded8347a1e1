// Stand-in for a Minecraft 1.10 server's chat packet; not the real thing.
package net.minecraft.server.v1_10_R1;

public class PacketPlayOutChat {

	final IChatBaseComponent component;

	public PacketPlayOutChat(IChatBaseComponent component) {
		this.component = component;
	}
}
