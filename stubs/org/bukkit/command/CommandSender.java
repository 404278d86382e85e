// Stand-in of the API.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
