package org.bukkit.command;

import java.util.Set;

/**
 * Stand-in for the Bukkit API: a sender with a name and the permissions it was given. Every
 * message it is sent is printed with its name.
 */
public class CommandSender {
    private final String name;
    private final Set<String> permissions;

    public CommandSender(String name, Set<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    public String getName() {
        return name;
    }

    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }
}
