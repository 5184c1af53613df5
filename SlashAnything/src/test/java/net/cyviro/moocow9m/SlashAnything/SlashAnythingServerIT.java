/*
 * Starts the plugin jar on a server that BukkitHost builds for a given version string, types
 * commands through dispatchCommand, and checks the replies and config.yml. Each test deletes the
 * config and starts its own server, and stop() disables the plugin afterwards, which saves its
 * commands and counts to the file. The console sender is an operator; senders built with false are
 * not. On this server a stored entry has three parts, name:::text:::description, and "not set" is
 * the default description. The parameterised tests repeat one flow on each listed version.
 */
package net.cyviro.moocow9m.SlashAnything;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import stubs.BukkitHost;
import stubs.StandInSender;
import stubs.StandInServer;

/**
 * SlashAnything's jar on the stand-in Bukkit server, as its host starts it, with commands typed by
 * an operator console.
 */
class SlashAnythingServerIT {
    private static final File JAR = new File(System.getProperty("plugin.jar"));
    private static final Path CONFIG = Path.of("plugins", "SlashAnything", "config.yml");
    private static final String DENIED = "You do not have permission to run this command!";
    private static final String MISSING = "That command does not exist!";
    /**
     * Unlike on the proxy, the confirmation also points to /anydescription.
     */
    private static final String REGISTERED =
            "Registration Successful(Can be used immediately), use /anydescription to set the description!";

    private final StandInSender console = new StandInSender(true);
    private JavaPlugin plugin;

    @BeforeEach
    void clean() throws IOException {
        Files.deleteIfExists(CONFIG);
    }

    @AfterEach
    void stop() {
        // plugin is still null when start threw before assignment, and this guard keeps the
        // teardown from failing on it.
        if (plugin != null) {
            plugin.getPluginLoader().disablePlugin(plugin);
        }
    }

    private void start(String version) throws Exception {
        plugin = BukkitHost.start(version, JAR);
    }

    /**
     * The result of dispatchCommand is ignored, so an unknown command is recognised by its reply
     * text, as the deletion test does.
     */
    private List<String> type(StandInSender sender, String line) {
        sender.messages.clear();
        plugin.getServer().dispatchCommand(sender, line);
        return sender.messages;
    }

    private List<String> type(String line) {
        return type(console, line);
    }

    private static String config() throws IOException {
        return Files.readString(CONFIG);
    }

    @Test
    void enableWritesTheConfigAndRegistersTheStoredCommands() throws Exception {
        start("v1_12_R1");
        // A first enable writes two comment lines followed by the stamped keys with Version 1.6.
        assertEquals("# Plugin SlashAnything by ExampleDev\n# This is normally generated/altered by the command /anyconfig\n"
                + "Enabled: true\nVersion: 1.6\n", config());
        stop();

        // A file stamped 1.5 is restamped to 1.6 on enable, and its stored three-part command
        // still answers.
        Files.writeString(CONFIG, "Enabled: true\nVersion: 1.5\nCommandsData:\n- hi:::Hello:::not set\n");
        start("v1_12_R1");
        assertTrue(config().contains("Version: 1.6"));
        assertEquals(List.of("Hello"), type("hi"));
    }

    @Test
    void enableOnAnUnsupportedVersionDisablesThePlugin() throws Exception {
        // The plugin treats this version as unsupported: it ends up disabled and never writes a
        // config.
        start("v1_13_R2");

        assertFalse(plugin.isEnabled());
        assertFalse(Files.exists(CONFIG));
    }

    @Test
    void aCustomCommandSendsItsLinesInColourAndIsCounted() throws Exception {
        start("v1_12_R1");
        // The name "Hi" is stored as "hi", ":,:" splits the reply into lines, and the expected
        // text holds no colour codes.
        assertEquals(List.of(REGISTERED), type("anyconfig Hi &aHello:,:&cWorld"));

        StandInSender player = new StandInSender(false);
        assertEquals(List.of("Hello", "World"), type(player, "hi"));
        type("hi");
        // contains is used here, so other lines in the stats reply do not fail the check.
        assertTrue(type("anystats").contains("hi: 2"));
    }

    @Test
    void anyDescriptionReplacesTheDescription() throws Exception {
        start("v1_12_R1");
        type("anyconfig hi Hello");

        // Only the third part of the entry changes; the reply text stays "Hello".
        assertEquals(List.of("Description updated successfully"), type("anydescription hi Says hello"));
        assertEquals(List.of("Hello"), type("hi"));
        type("anysave");
        assertTrue(config().contains("- hi:::Hello:::Says hello\n"), config());
    }

    @Test
    void anyDeleteRemovesTheCommandAndItsCounter() throws Exception {
        start("v1_12_R1");
        type("anyconfig hi Hello");
        type("hi");

        assertEquals(List.of("Command Stats removed!", "Command removed!"), type("anydelete hi"));
        // After deletion the server answers with its own unknown-command line.
        assertEquals(List.of("Unknown command. Type \"/help\" for help."), type("hi"));
        assertEquals(List.of("No commands registered"), type("anystats"));
    }

    @Test
    void anySaveWritesTheCommands() throws Exception {
        start("v1_12_R1");
        type("anyconfig hi Hello");
        // A new command lives only in memory until anysave or disable writes CommandsData.
        assertFalse(config().contains("CommandsData"));

        assertEquals(List.of("Config saved!"), type("anysave"));
        assertTrue(config().contains("CommandsData:\n- hi:::Hello:::not set\n"), config());
    }

    @ParameterizedTest
    @ValueSource(strings = {"v1_8_R1", "v1_8_R2", "v1_8_R3", "v1_9_R1", "v1_9_R2", "v1_10_R1", "v1_11_R1", "v1_12_R1",
            "v1_13_R1"})
    void anyReloadRereadsTheFileAndRegistersItsCommands(String version) throws Exception {
        start(version);
        type("anyconfig yo Hi");
        // The file replaces the in-memory text "Hi" with "Yo" and keeps Version 1.6, so reload
        // must pick up the file's text.
        Files.writeString(CONFIG, "Enabled: true\nVersion: 1.6\nCommandsData:\n- yo:::Yo:::not set\n");

        assertEquals(List.of("Config and commands reloaded."), type("anyreload"));
        assertEquals(List.of("Yo"), type("yo"));
    }

    @Test
    void anyReregisterRegistersTheCommandsAgain() throws Exception {
        start("v1_12_R1");
        type("anyconfig hi Hello");

        assertEquals(List.of("All commands reloaded"), type("anyreregister"));
        assertEquals(List.of("Hello"), type("hi"));
    }

    @Test
    void anyBroadcastSendsTheTextToEveryPlayerAndTheConsole() throws Exception {
        start("v1_12_R1");
        PlayerSender player = new PlayerSender();
        ((StandInServer) plugin.getServer()).getOnlinePlayers().add(player);
        type("anyconfig hi &aHello");

        assertEquals(List.of("Sending message!", "Hello"), type("anybroadcast hi"));
        assertEquals(List.of("Hello"), player.messages);
    }

    @Test
    void anyStatsListsEachCommandWithItsCount() throws Exception {
        start("v1_12_R1");
        assertEquals(List.of("No commands registered"), type("anystats"));
        type("anyconfig hi Hello");
        type("anyconfig yo Yo");
        type("yo");

        // The stats lines are sorted before comparing, so their order is not tested. A command
        // that was never used shows 0.
        assertEquals(List.of("hi: 0", "yo: 1"), type("anystats").stream().sorted().toList());
    }

    @Test
    void disableSavesTheCommandsAndCounts() throws Exception {
        start("v1_12_R1");
        type("anyconfig hi Hello");
        type("hi");
        stop();

        assertTrue(config().contains("CommandsData:\n- hi:::Hello:::not set\nCommandCounter:\n- hi:::1\n"), config());
    }

    @Test
    void wrongInputGetsItsAnswer() throws Exception {
        start("v1_12_R1");
        // Usage answers on this server have no "Usage: " prefix, unlike on the proxy.
        assertEquals(List.of("/anyconfig <command name> <command return>"), type("anyconfig hi"));
        assertEquals(List.of("/anydescription <command name> <description>"), type("anydescription hi"));
        assertEquals(List.of("/anydelete <command name>"), type("anydelete"));
        assertEquals(List.of("/anybroadcast <command name>"), type("anybroadcast"));
        // The name clash is checked against every command the server knows, so the plugin's own
        // anystats is refused.
        assertEquals(List.of("Command already exists! Use /anydelete to remove(If owned by this plugin)."),
                type("anyconfig anystats x"));
        assertEquals(List.of(MISSING), type("anydelete hi"));
        type("anyconfig hi Hello");
        // The three name-taking commands each answer MISSING for a name that was never added.
        for (String line : List.of("anydescription yo x", "anydelete yo", "anybroadcast yo")) {
            assertEquals(List.of(MISSING), type(line), line);
        }
    }

    @Test
    void onlyOperatorsOrHoldersOfThePermissionMayManageCommands() throws Exception {
        start("v1_12_R1");
        StandInSender player = new StandInSender(false);
        // Each management command, including anydescription, must answer only DENIED to a
        // non-operator without the permission.
        for (String line : List.of("anyconfig hi x", "anydescription hi x", "anysave", "anydelete hi", "anyreregister",
                "anyreload", "anybroadcast hi", "anystats")) {
            assertEquals(List.of(DENIED), type(player, line), line);
        }
    }

    @Test
    void namesAreStoredInLowerCaseAndMatchedExactly() throws Exception {
        start("v1_12_R1");
        type("anyconfig Hi Hello");

        // The stored name is "hi", and anydelete does not lower-case its argument, so "Hi" is not
        // found.
        assertEquals(List.of(MISSING), type("anydelete Hi"));
        assertEquals(List.of("Command removed!"), type("anydelete hi"));
    }

    @ParameterizedTest
    @ValueSource(strings = {"v1_8_R1", "v1_8_R2", "v1_8_R3", "v1_9_R1", "v1_9_R2", "v1_10_R1", "v1_11_R1", "v1_12_R1",
            "v1_13_R1"})
    void aCommandAddedAgainAfterItsDeletionSendsItsNewText(String version) throws Exception {
        start(version);
        type("anyconfig hi Hello");
        assertEquals(List.of("Hello"), type("hi"));
        type("anydelete hi");

        // After a deletion, adding the name again on any version registers it anew with its new
        // text.
        assertEquals(List.of(REGISTERED), type("anyconfig hi Bye"));
        assertEquals(List.of("Bye"), type("hi"));
        // The deletion removed the earlier count, so only the one use after re-adding is counted,
        // giving 1.
        assertEquals(List.of("hi: 1"), type("anystats"));
    }
}
