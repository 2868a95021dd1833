package org.bukkit;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.Player;

/**
 * Stand-in for the Bukkit API: the players online in the stand-in server, by name.
 */
public final class Bukkit {
    static final Map<String, Player> players = new LinkedHashMap<>();

    public static Collection<? extends Player> getOnlinePlayers() {
        return players.values();
    }

    public static Player getPlayer(String name) {
        return players.get(name);
    }
}
