// Stand-in of the API.
package org.bukkit.event;

public interface Listener {
}
