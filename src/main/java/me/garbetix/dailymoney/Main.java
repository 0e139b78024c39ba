/*
 * Starts the plug-in and publishes it, its economy and its reward manager through static getters.
 * Without an economy it disables itself and returns before copying config.yml or registering the
 * /reward executor and the join listener. Otherwise it copies the default config, reads the
 * broadcast flag and wires the rest.
 */
package me.garbetix.dailymoney;

import me.garbetix.dailymoney.command.RewardCommand;
import me.garbetix.dailymoney.listeners.PlayerListener;
import me.garbetix.dailymoney.managers.CooldownManager;
import me.garbetix.dailymoney.managers.RewardManager;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    private static Main instance;
    private static Economy economy;
    private static RewardManager rewardManager;

    /**
     * §6 turns the tag gold and §r resets formatting before the message text.
     */
    public String prefix = "§6[DailyMoney] §r";
    public boolean broadcast;

    @Override
    public void onEnable() {
        instance = this;
        economy = getServer().getServicesManager().load(Economy.class);
        if (economy == null) {
            getLogger().severe("No Vault economy found, disabling DailyMoney.");
            getServer().getPluginManager().disablePlugin(this);
            return;
        }
        saveDefaultConfig();
        // Read once at enable, so later edits to config.yml leave this field unchanged.
        broadcast = getConfig().getBoolean("broadcast");
        rewardManager = new RewardManager(this);
        CooldownManager.setupCooldown();
        getCommand("reward").setExecutor(new RewardCommand());
        getServer().getPluginManager().registerEvents(new PlayerListener(), this);
    }

    public static Main getInstance() {
        return instance;
    }

    public static Economy getEconomy() {
        return economy;
    }

    public static RewardManager getRewardManager() {
        return rewardManager;
    }
}
