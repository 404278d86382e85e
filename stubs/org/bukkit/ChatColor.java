// Stand-in of the API.
package org.bukkit;

public class ChatColor {
	public static final String GOLD = "\u00a76";
	public static final String YELLOW = "\u00a7e";
}
