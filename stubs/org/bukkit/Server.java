// Stand-in of the API.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager = new PluginManager();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Server getScheduler() {
		return this;
	}

	/**
	 * Runs the task at once; Bukkit defers it to the next server tick.
	 */
	public void runTask(Object plugin, Runnable task) {
		task.run();
	}

	public void broadcastMessage(String message) {
		System.out.println(message);
	}

	/**
	 * Not in Bukkit: it replays stdin lines of 'name text' as joins, slash commands and chat.
	 */
	public static void main(String[] args) throws Exception {
		Map<String, String> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main")).newInstance();
		Server server = new Server();
		plugin.init(server, new File(args.length > 0 ? args[0] : "plugins", description.get("name")));
		plugin.onEnable();
		Set<String> online = new HashSet<String>();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String[] parts = in.nextLine().split(" ", 2);
			Player player = new Player(parts[0]);
			if (online.add(parts[0])) {
				server.pluginManager.callEvent(new PlayerJoinEvent(player));
			}
			if (parts.length < 2) {
				continue;
			}
			if (parts[1].startsWith("/")) {
				String[] words = parts[1].substring(1).split(" ");
				if (!plugin.onCommand(player, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length))) {
					player.sendMessage("Unknown command.");
				}
			} else {
				AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, parts[1]);
				server.pluginManager.callEvent(event);
				if (!event.isCancelled()) {
					System.out.println("<" + parts[0] + "> " + event.getMessage());
				}
			}
		}
		plugin.onDisable();
	}
}
