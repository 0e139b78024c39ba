/*
 * Tracks each player's reward cooldown as an absolute expiry in epoch milliseconds, stored under
 * <uuid>.seconds in the reward file and also kept in an in-memory map. setupCooldown must run
 * before setCooldown, or the put hits a null map. The readers reload the file on each call and
 * derive the remaining time as the stored expiry minus the current clock. A player with no entry
 * reads as expiry 0, so the cooldown counts as passed.
 */
package me.garbetix.dailymoney.managers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.garbetix.dailymoney.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class CooldownManager {

    /**
     * Keyed by player UUID; the values are the same epoch-millisecond expiries that are written to
     * the file.
     */
    public static Map<UUID, Double> cooldowns;

    public static void setupCooldown() {
        cooldowns = new HashMap<>();
    }

    public static void setCooldown(Player player, int seconds) {

        // seconds * 1000 is int arithmetic, so inputs above 2,147,483 seconds would wrap; 86400
        // gives 86,400,000 ms.
        double expiry = System.currentTimeMillis() + (seconds * 1000);

        cooldowns.put(player.getUniqueId(), expiry);

        FileConfiguration cfg = YamlConfiguration.loadConfiguration(Main.getRewardManager().getRewardFile());
        cfg.set(player.getUniqueId() + ".seconds", expiry);
        try {
            cfg.save(Main.getRewardManager().getRewardFile());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static int getCooldown(Player player) {

        FileConfiguration cfg = YamlConfiguration.loadConfiguration(Main.getRewardManager().getRewardFile());

        // Returns the remaining milliseconds, not seconds; the value is negative once the cooldown
        // has expired, and Math.toIntExact throws if the gap exceeds the int range, about 24.8
        // days.
        return Math.toIntExact(Math.round((cfg.getDouble(player.getUniqueId() + ".seconds") - System.currentTimeMillis())));
    }

    public static int getSeconds(Player player) {

        FileConfiguration cfg = YamlConfiguration.loadConfiguration(Main.getRewardManager().getRewardFile());

        // With 5,000,000 ms left: 5000 s, so this gives 5000 % 60 = 20, getMinutes gives (5000 %
        // 3600) / 60 = 23, and getHours gives 5000 / 3600 = 1.
        return Math.toIntExact(Math.round((cfg.getDouble(player.getUniqueId() + ".seconds") - System.currentTimeMillis()) / 1000) % 60);
    }

    public static int getMinutes(Player player) {

        FileConfiguration cfg = YamlConfiguration.loadConfiguration(Main.getRewardManager().getRewardFile());

        return Math.toIntExact(Math.round((cfg.getDouble(player.getUniqueId() + ".seconds") - System.currentTimeMillis()) / 1000) % 3600) / 60;
    }

    public static int getHours(Player player) {

        FileConfiguration cfg = YamlConfiguration.loadConfiguration(Main.getRewardManager().getRewardFile());

        return Math.toIntExact(Math.round((cfg.getDouble(player.getUniqueId() + ".seconds") - System.currentTimeMillis()) / 1000) / 3600);
    }

    public static boolean checkCooldown(Player player) {

        FileConfiguration cfg = YamlConfiguration.loadConfiguration(Main.getRewardManager().getRewardFile());

        // Counts as expired at or before now; a missing key reads 0 and so always passes.
        return cfg.getDouble(player.getUniqueId() + ".seconds") <= System.currentTimeMillis();
    }
    
}
