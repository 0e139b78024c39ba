/*
 * Seeds a joining player's day counter at 0 in the reward file when the key is absent, so the
 * reward command's first claim moves it to day 1. Existing counters are left as they are, and a
 * failed save only prints its stack trace.
 */
package me.garbetix.dailymoney.listeners;

import java.io.IOException;

import me.garbetix.dailymoney.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerListener implements Listener {

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {

        Player player = event.getPlayer();
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(Main.getRewardManager().getRewardFile());

        // Checks the exact UUID.day key, so other keys stored under the same UUID do not block
        // seeding.
        if (!cfg.contains(player.getUniqueId() + ".day")) {
            try {
                cfg.set(player.getUniqueId() + ".day", 0);
                cfg.save(Main.getRewardManager().getRewardFile());
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }
}
