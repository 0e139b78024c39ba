/*
 * Checks the /reward replies for a player on cooldown, for the console, for extra arguments, for
 * the permission mode and for a deposit the economy refuses.
 */
package me.garbetix.dailymoney;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class RewardCommandTest extends ServerTest {

    @Test
    void onCooldownTellsTheRemainingTimeAndPaysNothing() throws Exception {
        start("join Steve", "Steve /reward");
        messages("Steve").clear();
        // 3,725,000 ms is 3,600,000 + 120,000 + 5,000, that is 1 hour, 2 minutes and 5 seconds,
        // which is the time the reply is expected to show.
        setReward("Steve", "seconds", System.currentTimeMillis() + 3_725_000.0);
        run("Steve /reward");

        assertTrue(got("Steve", "You've already collected your reward today!"));
        assertTrue(got("Steve", "1 Hour(n) 2 Minute(n) 5 Second(n)"));
        assertFalse(got("Steve", "You were given"));
        assertEquals(1, rewards().getInt(uuid("Steve") + ".day"));
    }

    @Test
    void consoleAndArgumentsAreRefused() throws Exception {
        start("join Steve");
        List<String> console = new ArrayList<>();
        // Collects console replies instead of printing them.
        server.console = console::add;
        // A line not led by a player's name runs as the console, and the second line passes an
        // argument.
        run("reward", "Steve /reward anything");

        assertTrue(console.get(0).endsWith("You have to be player!"));
        // The second entry is the plugin.yml usage with <command> replaced by the label, sent
        // because the executor returned false.
        assertEquals(List.of(Main.getInstance().prefix + "§c/reward", "/reward"), messages("Steve"));
    }

    @Test
    void permissionModeAsksForTheNodeOrOp() throws Exception {
        start("join Steve", "join Alex", "join Bob", "perm Alex dailymoney.reward", "op Bob");
        set("config.yml", "permissions", true);
        run("Steve /reward");
        assertEquals(List.of(Main.getInstance().prefix + "§4You do not have access to that command."), messages("Steve"));

        run("Alex /reward", "Bob /reward");
        assertTrue(got("Alex", "You were given 10.00"));
        assertTrue(got("Bob", "You were given 10.00"));
        messages("Bob").clear();
        // Bob has just claimed, yet the argument alone decides the reply: only the usage, with no
        // cooldown notice.
        run("Bob /reward again");
        assertEquals(List.of(Main.getInstance().prefix + "§c/reward", "/reward"), messages("Bob"));
    }

    @Test
    void aRefusedDepositSendsNoGivenMessage() throws Exception {
        start("join Steve");
        set("config.yml", "reward.day.1.money.amount", -5);
        run("Steve /reward");

        assertFalse(got("Steve", "You were given"));
        // giveMoney hands back the economy's error text for a refused deposit.
        assertEquals("Cannot deposit negative funds", Main.getRewardManager().giveMoney(server.getPlayer("Steve"), -5));
    }
}
