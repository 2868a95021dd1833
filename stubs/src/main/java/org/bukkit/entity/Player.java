package org.bukkit.entity;

import java.util.Set;

import org.bukkit.command.CommandSender;

/**
 * Stand-in for the Bukkit API: an online player with a health and a food level.
 */
public class Player extends CommandSender {
    private double health;
    private int foodLevel;

    public Player(String name, Set<String> permissions) {
        super(name, permissions);
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        this.health = health;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }
}
