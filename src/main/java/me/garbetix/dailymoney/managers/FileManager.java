package me.garbetix.dailymoney.managers;

import java.io.File;

import me.garbetix.dailymoney.Main;

public class FileManager {

    /**
     * The config.yml in the plug-in's data folder, saved there from the jar on enable.
     */
    public static File getConfigFile() {
        // Needs a plug-in instance set by onEnable; the file may not exist yet.
        return new File(Main.getInstance().getDataFolder(), "config.yml");
    }
}
