/*
 * Enables the plugin by adding defaults of 10 and 30 minutes and English, saving any missing keys
 * to the config file, and binding the heal command to HealCommand.
 */
package de.cytavik.heal.main;

import de.cytavik.heal.commands.HealCommand;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    @Override
    public void onEnable() {
        FileConfiguration config = getConfig();
        config.addDefault("WaitTime", 10);
        config.addDefault("WaitTimeAll", 30);
        config.addDefault("Language", "EN");
        config.options().copyDefaults(true);
        saveConfig();

        getCommand("heal").setExecutor(new HealCommand(config));
    }

}
