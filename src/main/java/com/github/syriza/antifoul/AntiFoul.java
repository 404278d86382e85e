/*
 * Filters chat for configured banned words by masking or blocking them, then warns the sender and
 * can kick repeat offenders. onEnable copies the config values into static fields, and the join,
 * chat and command handlers read those fields afterwards. The chat handler records each warned
 * player's name in playersWarned. If a listed name offends again while kickSecondTime is on, the
 * handler removes the name and schedules a kick.
 */
package com.github.syriza.antifoul;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class AntiFoul extends JavaPlugin implements Listener {

	/**
	 * Entries are checked against the lowercased message, so only lowercase words can ever match.
	 */
	public static List<String> bannedWords = new ArrayList<String>();
	/**
	 * Shared across async chat threads, so it is only read and changed inside the synchronized
	 * chat handler.
	 */
	public static List<String> playersWarned = new ArrayList<String>();

	public static String joinMessage;
	public static String warningMessage;
	public static String kickMessage;
	public static String bleepWord;
	public static boolean kickSecondTime;
	public static boolean announceKicked;
	public static boolean logToConsole;

	// End variables

	@Override
	public void onEnable() {
		log("=== ENABLE ===");

		saveDefaultConfig();
		log("Created default config if needed");

		getServer().getPluginManager().registerEvents(this, this);
		log("EventListeners registered.");
		
		// Replaces the list wholesale with the configured "words" entries.
		bannedWords = getConfig().getStringList("words");
		log("Banned words: " + bannedWords.toString());
		
		joinMessage = getConfig().getString("joinMessage");
		log("Join message: " + joinMessage);
		
		warningMessage = getConfig().getString("warningMessage");
		log("Warning message: " + warningMessage);
		
		kickMessage = getConfig().getString("kickMessage");
		log("Kick message: " + kickMessage);
		
		bleepWord = getConfig().getString("bleepWord");
		log("bleepWord: " + bleepWord);
		
		kickSecondTime = getConfig().getBoolean("kickSecondTime");
		log("kickSecondTime: " + kickSecondTime);
		
		announceKicked = getConfig().getBoolean("announceKicked");
		log("announceKicked: " + announceKicked);

		logToConsole = getConfig().getBoolean("logToConsole");
		log("logToConsole: " + logToConsole);

		log("AntiFoul - Version 1.0 - Copyright 2013 - Sample_Dev (Jane Doe)");
		log("This plugin is not an open source program; decompilation and modification is prohibited");
		log("=== DONE ===");
	}

	@Override
	public void onDisable() {
		log("=== DISABLE ==");

		log("Game-relying variables disposed");

		log("=== DONE ===");
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if (cmd.getName().equalsIgnoreCase("bannedwords")) {
			
			sender.sendMessage(ChatColor.GOLD + "[AntiFoul]");
			sender.sendMessage(ChatColor.GOLD + "[AntiFoul] " + ChatColor.YELLOW + "Banned words:");
			sender.sendMessage(ChatColor.YELLOW + bannedWords.toString());
			sender.sendMessage(ChatColor.GOLD + "[AntiFoul]");

			return true;
		} else {
			// Returning false makes Bukkit show the command's usage text.
			return false;
		}
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		sendMessage(event.getPlayer(), joinMessage);
	}

	@EventHandler
	public synchronized void onPlayerChat(AsyncPlayerChatEvent event) {
		String message = event.getMessage().toLowerCase();
		for (String word : bannedWords) {
			if (message.contains(word)) {
				// Only the all-lowercase and all-uppercase forms are replaced. For word "darn",
				// "DARN it" becomes bleepWord followed by " it", while "Darn it" stays unchanged.
				event.setMessage(event.getMessage().replace(word, bleepWord));
				event.setMessage(event.getMessage().replace(word.toUpperCase(), bleepWord));
				// When no replacement took effect, as with mixed case, the whole message is
				// cancelled instead.
				if(!event.getMessage().contains(bleepWord)) {
					event.setCancelled(true);
				}
				sendMessage(event.getPlayer(), warningMessage);
				// A player already warned is kicked on a repeat offence
				for (String player : playersWarned) {
					if (player.equals(event.getPlayer().getName())
							&& kickSecondTime) {
						
						if (announceKicked) {
							getServer()
									.broadcastMessage(
											ChatColor.GOLD + "[AntiFoul] "
													+ ChatColor.YELLOW + "Player '"
													+ event.getPlayer().getName()
													+ "' was kicked for using foul language again after being warned");
						}
						
						log("Player '"
								+ event.getPlayer().getName() + "' was kicked for using foul language again after being warned");

						// Clearing the name means a kicked player who rejoins gets a warning again
						// before the next kick.
						playersWarned.remove(event.getPlayer().getName());
						// Kicking must happen on the main server thread, so it is scheduled there.
						// Returning right away stops the loop over the list that was just
						// modified.
						getServer().getScheduler().runTask(this, () -> event.getPlayer().kickPlayer(kickMessage));
						return;
					}
				}
				// Reached only when no kick happened. With kickSecondTime off, the name is
				// appended again on each offence.
				playersWarned.add(event.getPlayer().getName());
				// Only warnings depend on logToConsole; kicks are logged regardless.
				if(logToConsole) {
					log("Player '" + event.getPlayer().getName() + "' used foul language and was warned");
				}
			}
		}
	}

	public void log(String message) {
		getLogger().log(Level.INFO, message);
	}

	public void sendMessage(Player player, String message) {
		player.sendMessage(ChatColor.GOLD + "[AntiFoul] " + ChatColor.YELLOW
				+ message);
	}

}
