// Stand-in for the Bukkit API of a Minecraft 1.10 server; not the real thing.
package org.bukkit.command;

/** A command from plugin.yml; when its executor returns false, the sender gets the usage. */
public class PluginCommand extends Command {

	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(String usage) {
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (!executor.onCommand(sender, this, label, args) && usage != null) {
			sender.sendMessage(usage.replace("<command>", label));
		}
		// Always true here. Bukkit returns the executor's result.
		return true;
	}
}
