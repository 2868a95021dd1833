package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Stand-in for the Bukkit API: a plug-in with the config.yml in its data folder and the commands
 * that plugin.yml declares.
 */
public abstract class JavaPlugin {
    private final FileConfiguration config = new FileConfiguration();
    private File configFile;
    private Map<String, PluginCommand> commands;

    public void init(File dataFolder, Map<String, PluginCommand> commands) throws IOException {
        configFile = new File(dataFolder, "config.yml");
        if (configFile.exists()) config.load(configFile);
        this.commands = commands;
    }

    public void onEnable() {
    }

    public FileConfiguration getConfig() {
        return config;
    }

    public void saveConfig() {
        try {
            config.save(configFile);
        } catch (IOException e) {
            // A failed save throws here, unlike Bukkit, which logs the error and goes on.
            throw new UncheckedIOException(e);
        }
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }
}
