// Stand-in for an economy plug-in behind Vault: balances kept in memory.
package standin;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.entity.Player;

public class StandInEconomy implements Economy {

    private final Map<UUID, Double> balances = new HashMap<>();

    @Override
    public EconomyResponse depositPlayer(Player player, double amount) {
        if (amount < 0) {
            return new EconomyResponse(0, balances.getOrDefault(player.getUniqueId(), 0.0), "Cannot deposit negative funds");
        }
        return new EconomyResponse(amount, balances.merge(player.getUniqueId(), amount, Double::sum), null);
    }

    @Override
    public String format(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }
}
