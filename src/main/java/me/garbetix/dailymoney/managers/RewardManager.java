/*
 * Resolves the reward data file inside the plugin's data folder and deposits money through the
 * Vault economy held by Main. On success, giveMoney tells the player the deposited amount and the
 * new balance and returns the formatted amount. On failure it returns the economy's error message
 * without messaging the player.
 */
package me.garbetix.dailymoney.managers;

import java.io.File;

import me.garbetix.dailymoney.Main;

import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.entity.Player;

public class RewardManager {

    private Main instance;

    public RewardManager(Main instance) {
        this.instance = instance;
    }

    public File getRewardFile() {
        return new File(this.instance.getDataFolder(), "rewards.yml");
    }

    public String giveMoney(Player player, double amount) {

        EconomyResponse r = Main.getEconomy().depositPlayer(player, amount);
        if (r.transactionSuccess()) {
            player.sendMessage(String.format(Main.getInstance().prefix + "§aYou were given %s and now have %s", Main.getEconomy().format(r.amount), Main.getEconomy().format(r.balance)));
            return Main.getEconomy().format(r.amount);
        } else {
            return r.errorMessage;
        }
    }
}
