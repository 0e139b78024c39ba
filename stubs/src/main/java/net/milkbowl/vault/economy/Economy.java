// Stand-in for Vault's economy API (not served here): only what the plug-in calls.
package net.milkbowl.vault.economy;

import org.bukkit.entity.Player;

public interface Economy {

    EconomyResponse depositPlayer(Player player, double amount);

    String format(double amount);
}
