package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Stand-in for the Bukkit API: a plug-in with its data folder, its config.yml there and the
 * commands that plugin.yml declares, as the server hands them in.
 */
public abstract class JavaPlugin {
    private File dataFolder;
    private Map<String, PluginCommand> commands;
    private FileConfiguration config;

    public void init(File dataFolder, Map<String, PluginCommand> commands) {
        this.dataFolder = dataFolder;
        this.commands = commands;
    }

    public void onEnable() {
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            config = new FileConfiguration();
            File file = new File(dataFolder, "config.yml");
            try {
                if (file.exists()) config.load(file);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    public void saveConfig() {
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // null for a command that plugin.yml does not declare
    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }
}
