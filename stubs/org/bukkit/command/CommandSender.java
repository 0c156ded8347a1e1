// Stand-in for the Bukkit API of a Minecraft 1.10 server; not the real thing.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);

	String getName();
}
