/*
 * Each test starts a fresh server in its own temporary plugins folder, with an economy that keeps
 * balances in memory. It then types lines and reads or rewrites the plug-in's YAML files straight
 * on disk.
 */
package me.garbetix.dailymoney;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInEconomy;

/** Runs the plug-in in the stand-in server, driven by the lines a user types. */
abstract class ServerTest {

    /**
     * JUnit gives each test an empty folder, so config.yml and rewards.yml never carry over
     * between tests.
     */
    @TempDir
    File plugins;

    Server server;

    void start(String... lines) throws ReflectiveOperationException {
        server = Server.start(plugins, new StandInEconomy());
        run(lines);
    }

    void run(String... lines) {
        for (String line : lines) {
            server.dispatch(line);
        }
    }

    File data(String name) {
        return new File(plugins, "DailyMoney/" + name);
    }

    UUID uuid(String player) {
        return server.getPlayer(player).getUniqueId();
    }

    List<String> messages(String player) {
        return server.getPlayer(player).messages;
    }

    boolean got(String player, String text) {
        return messages(player).stream().anyMatch(message -> message.contains(text));
    }

    /**
     * Loaded afresh on each call, so it reflects what the plug-in saved last.
     */
    YamlConfiguration rewards() {
        return YamlConfiguration.loadConfiguration(data("rewards.yml"));
    }

    void setReward(String player, String key, Object value) throws IOException {
        set("rewards.yml", uuid(player) + "." + key, value);
    }

    /**
     * Saves the whole file back, so the plug-in sees the change only when it next reads the file.
     */
    void set(String file, String path, Object value) throws IOException {
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(data(file));
        cfg.set(path, value);
        cfg.save(data(file));
    }
}
