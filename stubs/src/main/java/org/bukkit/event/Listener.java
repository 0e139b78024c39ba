// Stand-in for the Bukkit server API (a host program, not rebuilt).
package org.bukkit.event;

public interface Listener {
}
