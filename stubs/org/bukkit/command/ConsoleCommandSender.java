// Stand-in for the Bukkit API of a Minecraft 1.10 server; not the real thing.
package org.bukkit.command;

/** The server console: prints what it is sent, without colour codes. */
public class ConsoleCommandSender implements CommandSender {

	@Override
	public void sendMessage(String message) {
		System.out.println(message.replaceAll("§.", ""));
	}

	@Override
	public String getName() {
		return "CONSOLE";
	}
}
