package de.cytavik.heal.commands;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.StandInServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

// HealCommand keeps its cooldowns per player in static maps, so each test has players of its own.
class HealCommandTest {
    @TempDir
    Path plugins;
    StandInServer server;
    ByteArrayOutputStream out = new ByteArrayOutputStream();

    Path config() throws Exception {
        // StandInServer loads config.yml from a folder named by plugin.yml's name, so this file is
        // read only if that name is Heal.
        return Files.createDirectories(plugins.resolve("Heal")).resolve("config.yml");
    }

    // Enables the plug-in as the stand-in server does on the first call; returns what the lines print.
    String run(String... lines) throws Exception {
        // The server is built on the first call, so a config written before that call is read when
        // the plug-in is enabled; later calls reuse the same server.
        if (server == null) server = new StandInServer(plugins.toFile());
        out.reset();
        System.setOut(new PrintStream(out, true, UTF_8));
        for (String line : lines) server.run(line);
        return out.toString(UTF_8);
    }

    String state(String name) {
        return Bukkit.getPlayer(name).getHealth() + "/" + Bukkit.getPlayer(name).getFoodLevel();
    }

    @Test
    void enableWritesDefaultsAndKeepsValues() throws Exception {
        Files.writeString(config(), "WaitTime: 5\n");
        // With no lines this only enables the plug-in, which adds the missing defaults and keeps
        // the WaitTime of 5 already in the file.
        run();
        assertEquals(Map.of("WaitTime", 5, "WaitTimeAll", 30, "Language", "EN"), new Yaml().load(Files.readString(config())));
    }

    @Test
    void healHealsSender() throws Exception {
        assertEquals("[Self1] §aYou were healed!\n", run("join Self1 4 3 heal.heal", "Self1 /heal"));
        // Health 4 and food 3 both become 20; health is a double, so it prints as 20.0.
        assertEquals("20.0/20", state("Self1"));
    }

    @Test
    void healAllHealsEveryone() throws Exception {
        assertTrue(run("join All1 4 3 heal.heal.all", "join All2 7 2", "All1 /heal all")
                .endsWith("[All1] §aYou were healed!\n[All2] §aYou were healed!\n[All1] §aYou have healed all players\n"));
        assertEquals("20.0/20", state("All2"));
    }

    @Test
    void healNameHealsTarget() throws Exception {
        assertEquals("[Other2] §aYou were healed!\n[Other1] §aYou have healed the Player §eOther2\n",
                run("join Other1 4 3 heal.heal.other", "join Other2 7 2", "Other1 /heal Other2"));
        assertEquals("20.0/20", state("Other2"));
    }

    @Test
    void languageDeAnswersInGerman() throws Exception {
        Files.writeString(config(), "Language: DE\n");
        assertEquals("[German1] §aDu wurdest geheilt!\n", run("join German1 4 3 heal.heal", "German1 /heal"));
    }

    @Test
    void consoleIsRefused() throws Exception {
        assertEquals("[console] §cYou must be a player!\n", run("console /heal"));
    }

    @Test
    void eachFormNeedsItsPermissionAndOneArgumentAtMost() throws Exception {
        String denied = "§cYou don´t have the Permissions for that!\n";
        // Perm1 has only heal.heal, so both all and a name are denied. Perm2 lacks heal.heal, so
        // plain /heal is denied. Two arguments give the usage line.
        assertEquals("[Perm1] " + denied + "[Perm1] " + denied + "[Perm2] " + denied + "[Perm1] §cUse /heal or /heal <Username>\n",
                run("join Perm1 4 3 heal.heal", "join Perm2 7 2 heal.heal.all heal.heal.other",
                        "Perm1 /heal all", "Perm1 /heal Perm2", "Perm2 /heal", "Perm1 /heal a b"));
        // Perm2 joined at 7 and 2 and was never healed.
        assertEquals("7.0/2", state("Perm2"));
    }

    @Test
    void cooldowns() throws Exception {
        // An unknown name starts no cooldown; /heal <name> shares /heal's, and /heal all's runs apart.
        String printed = run("join Wait1 4 3 heal.heal heal.heal.other heal.heal.all", "join Wait2 7 2 heal.heal heal.heal.other",
                "Wait1 /heal Nobody", "Wait1 /heal", "Wait2 /heal Wait1", "Wait1 /heal all");
        assertTrue(printed.startsWith("[Wait1] §cThis Player is not on the server\n[Wait1] §aYou were healed!\n"));
        assertTrue(printed.endsWith("[Wait1] §aYou have healed all players\n"));
        // Wait2 was healed to 20/20 by /heal all; lowering its health again lets the last check
        // show that its own /heal was refused.
        Bukkit.getPlayer("Wait2").setHealth(7);
        // Wait1 rejoins: the cooldowns stay. 0 ms gone prints 10 min 0 sec; read it as 1 ms.
        String wait = " §cYou must wait for §e9§emin 59sec\n";
        // Wait1's /heal blocks both its /heal and /heal Wait2 (10 minutes), Wait2's /heal Wait1
        // blocks Wait2's /heal, and /heal all has its own 30 minutes.
        assertEquals("[Wait1]" + wait + "[Wait1]" + wait + "[Wait2]" + wait + "[Wait1] §cYou must wait for §e29§emin 59sec\n",
                run("join Wait1 4 3 heal.heal heal.heal.other heal.heal.all", "Wait1 /heal", "Wait1 /heal Wait2", "Wait2 /heal", "Wait1 /heal all")
                        .replace("10§emin 0sec", "9§emin 59sec").replace("30§emin 0sec", "29§emin 59sec"));
        assertEquals("7.0/20", state("Wait2"));
    }
}
