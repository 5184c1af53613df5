/*
 * Drives the plugin's alias commands end to end on a proxy started fresh for each test, judged by
 * the replies sent back and by the config file on disk. start deletes the config first, so every
 * test begins with no stored aliases, and stop shuts the proxy down afterwards. Tests that call
 * stop themselves and then read the file or start again rely on that shutdown writing the aliases
 * out.
 */
package net.cyviro.moocow9m.AliasMaker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import stubs.BungeeHost;
import stubs.StandInProxy;
import stubs.StandInProxySender;

/**
 * AliasMaker's jar on the stand-in BungeeCord proxy, loaded by the real PluginManager, with
 * commands typed by a sender that holds every permission.
 */
class AliasMakerProxyIT {
    /**
     * The path comes from the plugin.jar system property; if it is not set, new File(null) throws
     * a NullPointerException when the class loads.
     */
    private static final File JAR = new File(System.getProperty("plugin.jar"));
    private static final Path CONFIG = Path.of("plugins", "AliasMaker", "config.yml");
    private static final String DENIED = "You do not have permission to run this command!";

    private final StandInProxySender admin = new StandInProxySender("tester", true);
    private StandInProxy proxy;

    @BeforeEach
    void start() throws IOException {
        Files.deleteIfExists(CONFIG);
        proxy = BungeeHost.start(JAR);
    }

    @AfterEach
    void stop() {
        proxy.stop();
    }

    private List<String> type(StandInProxySender sender, String line) {
        sender.messages.clear();
        // A false result means the line matched no command, so the test fails here, labelled with
        // the line, rather than on an empty reply list.
        assertTrue(proxy.getPluginManager().dispatchCommand(sender, line), line);
        // The sender's own list is returned, so the next type on the same sender clears what an
        // earlier call returned.
        return sender.messages;
    }

    private List<String> type(String line) {
        return type(admin, line);
    }

    private static String config() throws IOException {
        return Files.readString(CONFIG);
    }

    @Test
    void enableStampsTheConfigAndRegistersTheStoredAliases() throws IOException {
        // With no aliases, aliassave writes only Enabled and Version; the file written next seeds
        // a second start whose alias l must work as soon as the plugin loads.
        type("aliassave");
        assertEquals("Enabled: true\nVersion: 1.1\n", config());
        stop();

        Files.writeString(CONFIG, "Enabled: true\nVersion: 1.1\nAliasList:\n- l:::aliaslist\n");
        proxy = BungeeHost.start(JAR);
        assertEquals(List.of("Aliases:", "l -> aliaslist"), type("l"));
    }

    @Test
    void anAliasRunsItsCommandWithTheTypedArguments() {
        assertEquals(List.of("Alias registered!"), type("aliasadd rm aliasremove"));
        type("aliasadd h aliaslist");

        // rm passes its typed argument on, so "rm h" runs "aliasremove h".
        assertEquals(List.of("Alias removed!"), type("rm h"));
    }

    @Test
    void aliasRemoveUnregistersTheAlias() {
        type("aliasadd h aliaslist");

        assertEquals(List.of("Alias removed!"), type("aliasremove h"));
        assertFalse(proxy.getPluginManager().dispatchCommand(admin, "h"));
        assertEquals(List.of("Alias not found!"), type("aliasremove h"));
    }

    @Test
    void aliasListShowsEachAliasWithItsCommand() {
        assertEquals(List.of("No aliases exists"), type("aliaslist"));
        type("aliasadd h aliaslist");

        assertEquals(List.of("Aliases:", "h -> aliaslist"), type("aliaslist"));
    }

    @Test
    void aliasSaveAndReload() throws IOException {
        type("aliasadd h aliaslist");
        assertEquals(List.of("Saved config successfully!"), type("aliassave"));
        assertTrue(config().contains("AliasList:\n- h:::aliaslist\n"), config());

        type("aliasadd x aliassave");
        // x was added after the save, so the reload, which reads the file, drops x and keeps only
        // h.
        assertEquals(List.of("Reloaded config successfully!"), type("aliasreload"));
        assertEquals(List.of("Aliases:", "h -> aliaslist"), type("aliaslist"));
    }

    @Test
    void disableSavesTheAliases() throws IOException {
        type("aliasadd h aliaslist");
        // No aliassave ran, so only the shutdown can have written h to the file.
        stop();

        assertTrue(config().contains("h:::aliaslist"));
    }

    @Test
    void wrongInputGetsItsAnswer() {
        assertEquals(List.of("Usage: /aliasadd <alias> <command to run>"), type("aliasadd h"));
        assertEquals(List.of("Usage: /aliasremove <alias>"), type("aliasremove"));
        type("aliasadd h aliaslist");
        assertEquals(List.of("Command already exists!"), type("aliasadd h aliassave"));
        // The same spelling hits the command check; a different case misses it and is caught by
        // the alias check instead.
        assertEquals(List.of("Alias already exists!"), type("aliasadd H aliassave"));
    }

    @Test
    void onlyHoldersOfThePermissionMayChangeAliases() {
        // A sender built with false holds no permission, so each of the four commands must answer
        // only DENIED.
        StandInProxySender player = new StandInProxySender("tester", false);
        for (String line : List.of("aliasadd h aliaslist", "aliasremove h", "aliaslist", "aliasreload")) {
            assertEquals(List.of(DENIED), type(player, line), line);
        }
    }
}
