// Stand-in for the Bukkit API (not the real server): the plug-in's data folder, config.yml, commands and logger.
package org.bukkit.plugin.java;

import org.bukkit.command.Command;
import org.bukkit.configuration.ConfigurationSection;
import standin.StandInServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Logger;

public abstract class JavaPlugin {
    private final StandInServer server = StandInServer.current;
    private ConfigurationSection config;

    public void onEnable() {
    }

    public void onDisable() {
    }

    public File getDataFolder() {
        return server.dataFolder;
    }

    public Logger getLogger() {
        return server.logger;
    }

    /** Loaded once from the data folder's config.yml, kept until reloadConfig(). */
    public ConfigurationSection getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        config = ConfigurationSection.load(new File(getDataFolder(), "config.yml"));
    }

    /** Copies the jar's config.yml into the data folder, only when none is there. */
    public void saveDefaultConfig() {
        File file = new File(getDataFolder(), "config.yml");
        if (file.exists()) {
            return;
        }
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            getDataFolder().mkdirs();
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A command of plugin.yml, or null. */
    public Command getCommand(String name) {
        return server.commands.get(name);
    }
}
