// Stand-in for the Bukkit API of a Minecraft 1.10 server; not the real thing.
package org.bukkit.command;

public abstract class Command {

	public abstract boolean execute(CommandSender sender, String label, String[] args);
}
