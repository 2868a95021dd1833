/*
 * Players get their permissions only from the strings listed after health and food on their join
 * line, while Bukkit also grants permissions through operator status and attachments.
 */
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Minecraft server: enables the plug-in that plugin.yml names, then runs console
 * lines: join <name> <health> <food> [permission ...], list, or <name|console> /<command> [args ...]
 */
public class StandInServer {
    private final Map<String, PluginCommand> commands = new HashMap<>();

    public StandInServer(File pluginsFolder) throws Exception {
        Map<String, Object> description = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put((String) name, new PluginCommand());
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(pluginsFolder, (String) description.get("name")), commands);
        plugin.onEnable();
    }

    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        if (words[0].equals("join")) {
            Player player = new Player(words[1], Set.of(Arrays.copyOfRange(words, 4, words.length)));
            player.setHealth(Double.parseDouble(words[2]));
            player.setFoodLevel(Integer.parseInt(words[3]));
            Bukkit.players.put(words[1], player);
        } else if (words[0].equals("list")) {
            for (Player player : Bukkit.players.values()) {
                System.out.println(player.getName() + " " + player.getHealth() + " " + player.getFoodLevel());
            }
        } else if (words.length > 1) {
            CommandSender sender = words[0].equals("console") ? new CommandSender("console", Set.of()) : Bukkit.getPlayer(words[0]);
            String label = words[1].substring(1);
            if (!commands.containsKey(label)) System.out.println("Unknown command: " + words[1]);
            else commands.get(label).execute(sender, label, Arrays.copyOfRange(words, 2, words.length));
        }
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("plugins"));
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) server.run(in.nextLine());
    }
}
