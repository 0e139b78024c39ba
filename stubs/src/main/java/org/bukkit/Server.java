// Stand-in for the Minecraft server (a host program, not rebuilt): loads the plug-in named by plugin.yml
// and reads lines from standard input: join NAME, op NAME, perm NAME NODE, NAME /COMMAND [ARGS], or a console command.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import standin.StandInEconomy;

public class Server {

    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final ServicesManager servicesManager = new ServicesManager();
    private final PluginManager pluginManager = new PluginManager();
    private JavaPlugin plugin;
    public CommandSender console = message -> System.out.println("[console] " + message);

    public static void main(String[] args) throws Exception {
        Server server = start(new File("plugins"), new StandInEconomy());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            server.dispatch(line);
        }
    }

    /** Creates and enables the plug-in with its data folder in pluginsFolder; economy may be null. */
    @SuppressWarnings("unchecked")
    public static Server start(File pluginsFolder, Economy economy) throws ReflectiveOperationException {
        Server server = new Server();
        Bukkit.setServer(server);
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        ((Map<String, Map<String, String>>) description.get("commands")).forEach((name, command) ->
                server.commands.put(name, new PluginCommand(command.getOrDefault("usage", "/<command>"))));
        server.plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        server.plugin.init(server, new File(pluginsFolder, (String) description.get("name")));
        if (economy != null) {
            server.servicesManager.register(Economy.class, economy);
        }
        server.plugin.setEnabled(true);
        return server;
    }

    public void dispatch(String line) {
        String[] words = line.trim().split("\\s+");
        switch (words[0]) {
            case "join" -> {
                Player player = new Player(words[1]);
                players.put(player.getName(), player);
                pluginManager.callEvent(new PlayerJoinEvent(player));
            }
            case "op" -> players.get(words[1]).setOp(true);
            case "perm" -> players.get(words[1]).addPermission(words[2]);
            default -> {
                if (words.length > 1 && words[1].startsWith("/") && players.containsKey(words[0])) {
                    run(players.get(words[0]), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
                } else {
                    run(console, words[0], Arrays.copyOfRange(words, 1, words.length));
                }
            }
        }
    }

    private void run(CommandSender sender, String label, String[] args) {
        PluginCommand command = commands.get(label);
        // A disabled plug-in's command only gets Unknown command. in this stub, whereas in Bukkit
        // it ends in a CommandException.
        if (command == null || !plugin.isEnabled()) {
            sender.sendMessage("Unknown command.");
        } else {
            command.execute(sender, label, args);
        }
    }

    /**
     * Returns nothing in this stub, whereas Bukkit's broadcastMessage returns the number of
     * recipients.
     */
    public void broadcastMessage(String message) {
        players.values().forEach(player -> player.sendMessage(message));
        console.sendMessage(message);
    }

    /**
     * Exact, case-sensitive lookup in this stub; Bukkit's getPlayer by name also falls back to a
     * player whose name starts with the text, ignoring case.
     */
    public Player getPlayer(String name) {
        return players.get(name);
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }
}
