/*
 * Runs the daily reward command for players. It reloads the reward store and the main config from
 * disk and, if the config says so, checks a permission. Once the player's stored cooldown has
 * passed, it advances their day counter, pays that day's configured amount through the reward
 * manager and starts a new 24-hour cooldown. The gated and ungated branches run the same steps and
 * differ only in the permission check. The day counter, the per-day received flags and the
 * cooldown expiry all live under the player's UUID in the reward file, which CooldownManager also
 * reads and writes.
 */
package me.garbetix.dailymoney.command;

import java.io.IOException;

import me.garbetix.dailymoney.Main;
import me.garbetix.dailymoney.managers.CooldownManager;
import me.garbetix.dailymoney.managers.FileManager;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class RewardCommand implements CommandExecutor {
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Every later step keys data by the player's UUID and pays a Player, so a non-player
        // sender is rejected first and the command still counts as handled.
        if (!(sender instanceof Player)) {
            sender.sendMessage(Main.getInstance().prefix + "§cYou have to be player!");
            return true;
        }
        final Player player = (Player) sender;
        // Both files are reloaded on every call, so edits made on disk between uses take effect
        // without a restart.
        FileConfiguration cfgReward = YamlConfiguration.loadConfiguration(Main.getRewardManager().getRewardFile());
        FileConfiguration cfg = YamlConfiguration.loadConfiguration(FileManager.getConfigFile());

        // When the permissions flag is false or absent, this whole block is skipped and the
        // ungated copy further down runs instead.
        if (cfg.getBoolean("permissions")) {
            // Operators pass even without the node named by permission.path.
            if (player.hasPermission(cfg.getString("permission.path")) || player.isOp()) {
                // Any argument falls through to the usage message and a false return, which also
                // makes Bukkit show the command's usage text.
                if (args.length == 0) {
                    // True when the stored expiry is at or before now, including a player with no
                    // stored expiry, which reads as 0.
                    if (CooldownManager.checkCooldown(player)) {
                        // A missing day key reads as 0, for example on a player the join listener
                        // has not seeded.
                        int day = cfgReward.getInt(player.getUniqueId() + ".day");
                        boolean alreadyReceived;

                        // Day 30 wraps to 0 so that the increment below restarts the cycle at 1: a
                        // stored 30 becomes 0 and then 1, while a stored 7 becomes 8.
                        if (day == 30) {
                            day = 0;
                            cfgReward.set(player.getUniqueId() + ".day", day);
                            try {
                                cfgReward.save(Main.getRewardManager().getRewardFile());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // Only a stored value of 31 or more skips the increment; that day then
                        // matches no case below, so nothing is paid, but the cooldown is still
                        // set.
                        if (day < 31) {
                            day++;
                            cfgReward.set(player.getUniqueId() + ".day", day);
                            try {
                                cfgReward.save(Main.getRewardManager().getRewardFile());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        try {
                            cfgReward.save(Main.getRewardManager().getRewardFile());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // The flag is read for the day number after the increment, so it refers to
                        // the day being claimed now; a missing flag reads false and lets the
                        // payment through.
                        alreadyReceived = cfgReward.getBoolean(player.getUniqueId() + "." + day + ".alreadyReceived");

                        // Days 1 to 30 share one body; a day of 0, a negative day or a day above
                        // 30 pays nothing.
                        switch (day) {

                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 13:
                            case 14:
                            case 15:
                            case 16:
                            case 17:
                            case 18:
                            case 19:
                            case 20:
                            case 21:
                            case 22:
                            case 23:
                            case 24:
                            case 25:
                            case 26:
                            case 27:
                            case 28:
                            case 29:
                            case 30: {

                                if (!alreadyReceived) {
                                    // The amount comes from reward.day.<day>.money.amount in the
                                    // main config, so each of the 30 days can pay a different sum;
                                    // a missing entry reads 0.0 and is still passed to giveMoney.
                                    Main.getRewardManager().giveMoney(player,
                                            cfg.getDouble("reward.day." + day + ".money.amount"));

                                    // Sent whatever the deposit result; giveMoney reports success
                                    // through its own message and reports failure only through its
                                    // return value.
                                    player.sendMessage(Main.getInstance().prefix + "§aYou got today's reward!");
                                    // The server-wide announcement depends on the plugin's
                                    // broadcast field.
                                    if (Main.getInstance().broadcast) {
                                        Bukkit.broadcastMessage(Main.getInstance().prefix
                                                + "§5§l" + player.getName() + " §ahas received today's reward!");
                                    }
                                }
                            }
                            break;
                        }
                        // Starts the 86400-second cooldown after every pass through this block,
                        // whether or not money was paid; checkCooldown tests it on the next use.
                        CooldownManager.setCooldown(player, 86400);
                    } else {
                        player.sendMessage(Main.getInstance().prefix + "§cYou've already collected your reward today!");
                        // Splits the remaining time into whole hours, minutes and seconds; each
                        // getter rereads the file and the clock.
                        player.sendMessage(Main.getInstance().prefix + "§e" + CooldownManager.getHours(player) + " Hour(n) " + CooldownManager.getMinutes(player) + " Minute(n) " + CooldownManager.getSeconds(player) + " Second(n)");
                    }
                    return true;
                }
                player.sendMessage(Main.getInstance().prefix + "§c/reward");
                return false;
            }
            // Players with neither the node nor operator status end here, and returning true keeps
            // Bukkit from adding usage text.
            player.sendMessage(Main.getInstance().prefix + "§4You do not have access to that command.");
            return true;
        }
        // Ungated path with the same steps as above and no permission check.
        if (args.length == 0) {
            if (CooldownManager.checkCooldown(player)) {
                int day = cfgReward.getInt(player.getUniqueId() + ".day");
                boolean alreadyReceived;

                // As above, 30 wraps to 0 before the increment, which gives a cycle of 1 to 30.
                if (day == 30) {
                    day = 0;
                    cfgReward.set(player.getUniqueId() + ".day", day);
                    try {
                        cfgReward.save(Main.getRewardManager().getRewardFile());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (day < 31) {
                    day++;
                    cfgReward.set(player.getUniqueId() + ".day", day);
                    try {
                        cfgReward.save(Main.getRewardManager().getRewardFile());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                try {
                    cfgReward.save(Main.getRewardManager().getRewardFile());
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Flag for the day just reached; if it is absent, the reward counts as not yet
                // received.
                alreadyReceived = cfgReward.getBoolean(player.getUniqueId() + "." + day + ".alreadyReceived");

                switch (day) {

                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                    case 24:
                    case 25:
                    case 26:
                    case 27:
                    case 28:
                    case 29:
                    case 30: {

                        if (!alreadyReceived) {
                            // Per-day amount from the main config, 0.0 when unset.
                            Main.getRewardManager().giveMoney(player, cfg.getDouble("reward.day." + day + ".money.amount"));
                            player.sendMessage(Main.getInstance().prefix + "§aYou got today's reward!");
                            if (Main.getInstance().broadcast) {
                                Bukkit.broadcastMessage(Main.getInstance().prefix + "§5§l" + player.getName() + " §ahas received today's reward!");
                            }
                        }
                    }
                    break;
                }
                // The cooldown restarts after each passed check, paid or not.
                CooldownManager.setCooldown(player, 86400);
            } else {
                player.sendMessage(Main.getInstance().prefix + "§cYou've already collected your reward today!");
                player.sendMessage(Main.getInstance().prefix + "§e" + CooldownManager.getHours(player) + " Hour(n) " + CooldownManager.getMinutes(player) + " Minute(n) " + CooldownManager.getSeconds(player) + " Second(n)");
            }
            return true;
        }
        // Any argument lands here, and the false return makes Bukkit add its usage text.
        player.sendMessage(Main.getInstance().prefix + "§c/reward");

        return false;
    }
}
