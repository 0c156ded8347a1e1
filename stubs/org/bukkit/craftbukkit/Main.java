// Stand-in for the start of a Minecraft 1.10 server; not the real thing.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Server;
import org.bukkit.entity.Player;

/**
 * Starts the stand-in server in the current folder with the plug-in of plugin.yml; the names on
 * the command line join as ops. Each line of standard input "NAME /command" runs as that player,
 * any other line as the console; "stop" or the end of input disables the plug-in.
 */
public class Main {

	public static Server start(String... players) throws ReflectiveOperationException {
		Server server = new Server();
		server.loadPlugin();
		for (String name : players) {
			server.join(name);
		}
		return server;
	}

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		Server server = start(args);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			int slash = line.indexOf(" /");
			Player player = slash < 0 ? null : server.getPlayerExact(line.substring(0, slash));
			if (player != null) {
				server.dispatchCommand(player, line.substring(slash + 2));
			} else if (!line.trim().isEmpty()) {
				server.dispatchCommand(server.getConsoleSender(), line.trim().replaceFirst("^/", ""));
			}
		}
		server.stop();
	}
}
