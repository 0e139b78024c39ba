/*
 * Runs the plug-in through typed lines and checks rewards.yml and the players' messages. It covers
 * enabling with and without an economy, a joining player's first day, consecutive paid days, and
 * the edge days that pay nothing.
 */
package me.garbetix.dailymoney;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;

class DailyMoneyTest extends ServerTest {

    @Test
    void enablesWithAnEconomyAndDisablesWithout() throws Exception {
        start();
        assertTrue(Main.getInstance().isEnabled());
        assertNotNull(Main.getEconomy());
        assertTrue(data("config.yml").isFile());

        // A second start with no economy makes a new plug-in instance, which overwrites the static
        // instance before disabling itself, so getInstance now returns the disabled one.
        Server.start(new File(plugins, "bare"), null);
        assertFalse(Main.getInstance().isEnabled());
    }

    @Test
    void joinSeedsDayZeroAndKeepsAKnownPlayersDay() throws Exception {
        start("join Steve");
        // Uses get rather than getInt, which would also give 0 for a missing key, so this proves
        // the join wrote the day.
        assertEquals(0, rewards().get(uuid("Steve") + ".day"));

        setReward("Steve", "day", 5);
        run("join Steve");
        assertEquals(5, rewards().getInt(uuid("Steve") + ".day"));
    }

    @Test
    void claimPaysTheNextDayAndStartsTheCooldown() throws Exception {
        start("join Steve", "join Alex");
        long before = System.currentTimeMillis();
        run("Steve /reward");
        long after = System.currentTimeMillis();

        assertTrue(got("Steve", "You were given 10.00 and now have 10.00"));
        assertTrue(got("Alex", "Steve §ahas received today's reward!"));
        assertEquals(1, rewards().getInt(uuid("Steve") + ".day"));
        double expiry = rewards().getDouble(uuid("Steve") + ".seconds");
        // The seconds key holds an absolute expiry in epoch milliseconds: the claim time plus
        // 86,400,000 ms (24 hours), so it must fall between the clock readings taken around the
        // claim.
        assertTrue(expiry >= before + 86_400_000 && expiry <= after + 86_400_000, "expiry " + expiry);

        setReward("Steve", "seconds", 0);
        run("Steve /reward");
        // Day 2 pays 20.00 on top of day 1's 10.00, so the balance is 30.00.
        assertTrue(got("Steve", "You were given 20.00 and now have 30.00"));
        assertEquals(2, rewards().getInt(uuid("Steve") + ".day"));
    }

    @Test
    void dayThirtyWrapsWhileDayThirtyOneAndAReceivedDayPayNothing() throws Exception {
        start("join Steve");
        setReward("Steve", "day", 30);
        run("Steve /reward");
        assertTrue(got("Steve", "You were given 10.00"));
        assertEquals(1, rewards().getInt(uuid("Steve") + ".day"));

        messages("Steve").clear();
        setReward("Steve", "day", 31);
        setReward("Steve", "seconds", 0);
        // Day 31 pays nothing and keeps the day, yet the expiry check below shows the cooldown was
        // still started.
        run("Steve /reward");
        assertFalse(got("Steve", "You were given"));
        assertEquals(31, rewards().getInt(uuid("Steve") + ".day"));
        assertTrue(rewards().getDouble(uuid("Steve") + ".seconds") > System.currentTimeMillis());

        setReward("Steve", "day", 4);
        setReward("Steve", "seconds", 0);
        setReward("Steve", "5.alreadyReceived", true);
        // Day 5, the one after 4, is marked received: nothing is paid, but the day still moves on
        // to 5.
        run("Steve /reward");
        assertFalse(got("Steve", "You were given"));
        assertEquals(5, rewards().getInt(uuid("Steve") + ".day"));
    }
}
