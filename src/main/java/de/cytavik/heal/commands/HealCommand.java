/*
 * Handles the heal command for players only: with no argument it heals the sender, with "all"
 * every online player, and with a name one online player. Each form checks its own permission
 * node, then a per-sender cooldown read in minutes from the config on every call, and on success
 * sets health and food to 20 and stores the current time. Self and named heals share the
 * timestamps in map, while the all-players heal uses mapall, so the two cooldowns run
 * independently. Messages come from two-element arrays indexed by sprache.
 */
package de.cytavik.heal.commands;

import java.util.Collection;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class HealCommand implements CommandExecutor {
    /**
     * Last heal time in epoch milliseconds per sender name for self and named heals; static, so
     * all instances share it.
     */
    public static HashMap<String, Long> map = new HashMap<>();
    /**
     * Every path sets this from the config before comparing with it, so the initial value is never
     * used.
     */
    public long waittime = 30000;
    public FileConfiguration configfile;

    public static String[] keinspieler = {"§cDu musst ein Spieler sein!", "§cYou must be a player!"};
    public static String[] dumusstnoch = {"§cDu musst noch§e ", "§cYou must wait for §e"};
    public static String[] warten = {"sec §cwarten", "sec"};
    public static String[] norechteme = {"§cDu hast nicht die Rechte dazu", "§cYou don´t have the Permissions for that!"};
    public static String[] duheilst = {"§aDu wurdest geheilt!", "§aYou were healed!"};
    public static String[] allegeheilt = {"§aDu hast alle geheilt", "§aYou have healed all players"};
    public static String[] duhastdenp = {"§aDu hast den Spieler §e", "§aYou have healed the Player §e"};
    public static String[] geheilt = {" §ageheilt!", ""};
    public static String[] notonserver = {"§cDieser Spieler ist nicht auf dem Server!", "§cThis Player is not on the server"};
    public static String[] benutze = {"§cBenutze /heal oder /heal <Spielername>!", "§cUse /heal or /heal <Username>"};


    // index into the message arrays: 0 = German, 1 = English
    public int sprache;
    public static HashMap<String, Long> mapall = new HashMap<>();
    public HealCommand(FileConfiguration config) {
        configfile = config;
        // Case is ignored, so "de" also selects German; any other value selects English.
        if (configfile.getString("Language").toUpperCase().compareTo("DE")==0)
        {
            sprache = 0;
        }
        else
        sprache = 1;
    }


    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(keinspieler[sprache]);
            return false;
        }
        Player player = (Player)sender;
        long jetzt = System.currentTimeMillis();
        // A missing entry starts at 0, so on first use the elapsed time equals the current clock
        // and passes any realistic wait.
        if (!map.containsKey(player.getName())) map.put(player.getName(), 0L);
        if (!mapall.containsKey(player.getName())) mapall.put(player.getName(), 0L);

        if (args.length == 0) {
            if (!player.hasPermission("heal.heal")) {
                player.sendMessage(norechteme[sprache]);
                return false;
            }
            else {
                // Config minutes become milliseconds, e.g. the default 10 gives 600000.
                waittime = configfile.getLong("WaitTime") * 60000;
                long zeit = jetzt - map.get(player.getName());
                if (zeit < waittime) {
                    // Remaining time is split into whole minutes and leftover seconds: with a
                    // 600000 ms wait and 75000 ms elapsed, 525000 ms remain, shown as 8 min and 45
                    // sec.
                    player.sendMessage(dumusstnoch[sprache] + (waittime - zeit) / 60000 + "§emin " + (waittime - zeit) / 1000 % 60 + warten[sprache]);
                    return false;
                } else {
                    player.setHealth(20);
                    player.setFoodLevel(20);
                    player.sendMessage(duheilst[sprache]);
                    // The timestamp is stored only after a heal, so refused attempts do not
                    // restart the cooldown.
                    map.put(player.getName(), jetzt);
                }
            }
        }
        else if (args.length == 1) {
            // Exact, case-sensitive match, so "ALL" is looked up as a player name.
            if (args[0].compareTo("all")==0)
            {
                if (!player.hasPermission("heal.heal.all")) {
                    player.sendMessage(norechteme[sprache]);
                    return false;
                }
                else {
                    waittime = configfile.getLong("WaitTimeAll") * 60000;
                    long zeit = jetzt - mapall.get(player.getName());
                    if (zeit < waittime) {
                        player.sendMessage(dumusstnoch[sprache] + (waittime - zeit) / 60000 + "§emin " + (waittime - zeit) / 1000 % 60 + warten[sprache]);
                        return false;
                    } else {
                        Collection<? extends Player> alle = Bukkit.getOnlinePlayers();
                        if (alle != null) {
                            for (Player p : alle) {
                                // The sender is online too, so this loop heals them as well.
                                p.setHealth(20);
                                p.setFoodLevel(20);
                                p.sendMessage(duheilst[sprache]);
                            }
                            player.sendMessage(allegeheilt[sprache]);
                            mapall.put(player.getName(), jetzt);
                            return true;
                        }
                    }
                }
            }
            else {
                // Null when no matching player is online; that case is handled only after the
                // permission and cooldown checks pass.
                Player target = Bukkit.getPlayer(args[0]);
                if (!player.hasPermission("heal.heal.other")) {
                    player.sendMessage(norechteme[sprache]);
                    return false;
                }
                else {
                    waittime = configfile.getLong("WaitTime") * 60000;
                    long zeit = jetzt - map.get(player.getName());
                    if (zeit < waittime) {
                        player.sendMessage(dumusstnoch[sprache] + (waittime - zeit) / 60000 + "§emin " + (waittime - zeit) / 1000 % 60 + warten[sprache]);
                        return false;
                    } else {
                        if (target != null) {
                            target.setHealth(20);
                            target.setFoodLevel(20);
                            target.sendMessage(duheilst[sprache]);
                            player.sendMessage(duhastdenp[sprache] + target.getName() + geheilt[sprache]);
                            // Shares map with the self heal, so healing another player also starts
                            // the sender's own self-heal wait.
                            map.put(player.getName(), jetzt);
                            return true;
                        } else player.sendMessage(notonserver[sprache]);
                    }
                }
            }
        } else {
            player.sendMessage(benutze[sprache]);
        }
        return false;
    }
}
