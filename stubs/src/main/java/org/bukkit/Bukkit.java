// Stand-in for the Bukkit server API (a host program, not rebuilt): only what the plug-in and the stand-in server use.
package org.bukkit;

public final class Bukkit {

    private static Server server;

    public static void setServer(Server server) {
        // Each start replaces the server here; Bukkit refuses a second setServer.
        Bukkit.server = server;
    }

    public static void broadcastMessage(String message) {
        server.broadcastMessage(message);
    }
}
