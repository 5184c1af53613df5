/*
 * Loads the plugin jar into a proxy started by BungeeHost, types command lines through its
 * PluginManager, and checks the lines each sender receives and the config.yml the plugin writes.
 * Each test first deletes the config and starts a fresh proxy, and stop() shuts it down
 * afterwards. A test that restarts the proxy calls stop() itself, so the plugin's disable step has
 * run before the file is read or rewritten. The admin sender holds every permission, while senders
 * built with false hold none.
 */
package net.cyviro.moocow9m.SlashAnything;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import stubs.BungeeHost;
import stubs.StandInProxy;
import stubs.StandInProxySender;

/**
 * SlashAnything's jar on the stand-in BungeeCord proxy, loaded by the real PluginManager, with
 * commands typed by a sender that holds every permission.
 */
class SlashAnythingProxyIT {
    /**
     * The build must set the plugin.jar system property, because new File throws
     * NullPointerException when it is absent.
     */
    private static final File JAR = new File(System.getProperty("plugin.jar"));
    private static final Path CONFIG = Path.of("plugins", "SlashAnything", "config.yml");
    private static final String DENIED = "You do not have permission to run this command!";
    private static final String MISSING = "That command does not exist!";

    private final StandInProxySender admin = new StandInProxySender("tester", true);
    private StandInProxy proxy;

    @BeforeEach
    void start() throws IOException {
        // With no config file left over, the plugin enables with no stored commands, so no test
        // sees another test's commands.
        Files.deleteIfExists(CONFIG);
        proxy = BungeeHost.start(JAR);
    }

    @AfterEach
    void stop() {
        proxy.stop();
    }

    /**
     * The sender's own list is cleared and then returned, so it holds only this line's replies
     * until the next call on that sender. The assertion fails with the line as its message when
     * the PluginManager reports the command as unknown.
     */
    private List<String> type(StandInProxySender sender, String line) {
        sender.messages.clear();
        assertTrue(proxy.getPluginManager().dispatchCommand(sender, line), line);
        return sender.messages;
    }

    private List<String> type(String line) {
        return type(admin, line);
    }

    private static String config() throws IOException {
        return Files.readString(CONFIG);
    }

    @Test
    void enableStampsTheConfigAndRegistersTheStoredCommands() throws IOException {
        // Saving with no commands stored writes only the two stamped keys.
        type("anysave");
        assertEquals("Enabled: true\nVersion: 1.5\n", config());
        // This proxy is shut down so the file can be rewritten before the next start; AfterEach
        // then stops the proxy started below.
        stop();

        // On the proxy a stored entry has two parts, name:::text, so "hi:::Hello" makes hi answer
        // "Hello".
        Files.writeString(CONFIG, "Enabled: true\nVersion: 1.5\nCommandsData:\n- hi:::Hello\n");
        proxy = BungeeHost.start(JAR);
        assertEquals(List.of("Hello"), type("hi"));
    }

    @Test
    void aCustomCommandSendsItsLinesInColourAndIsCounted() {
        // The name is typed as "Hi" but used as "hi", and ":,:" splits the reply into two lines;
        // the expected lines hold no colour codes.
        assertEquals(List.of("Registration Successful(Can be used immediately)"), type("anyconfig Hi &aHello:,:World"));

        // A sender without permissions may still run a custom command. Its use and the admin's use
        // both count, which gives 2.
        assertEquals(List.of("Hello", "World"), type(new StandInProxySender("tester", false), "hi"));
        type("hi");
        assertEquals(List.of("hi: 2"), type("anystats"));
    }

    @Test
    void anyDeleteRemovesTheCommandAndItsCounter() {
        type("anyconfig hi Hello");
        type("hi");

        assertEquals(List.of("Command Stats removed!", "Command removed!"), type("anydelete hi"));
        // Once the command is deleted the PluginManager no longer knows "hi", so dispatchCommand
        // returns false.
        assertFalse(proxy.getPluginManager().dispatchCommand(admin, "hi"));
        assertEquals(List.of("No commands registered"), type("anystats"));
    }

    @Test
    void anySaveAndAnyReload() throws IOException {
        type("anyconfig hi Hello");
        assertEquals(List.of("Config saved!"), type("anysave"));
        // A saved entry takes the same name:::text form that enable reads back.
        assertTrue(config().contains("CommandsData:\n- hi:::Hello\n"), config());

        Files.writeString(CONFIG, "Enabled: true\nVersion: 1.5\nCommandsData:\n- yo:::Yo\n");
        // Reloading rereads the file that was overwritten behind the plugin, so the file's yo
        // command must answer.
        assertEquals(List.of("Config and commands reloaded."), type("anyreload"));
        assertEquals(List.of("Yo"), type("yo"));
    }

    @Test
    void anyReregisterRegistersTheCommandsAgain() {
        type("anyconfig hi Hello");

        assertEquals(List.of("All commands reloaded"), type("anyreregister"));
        assertEquals(List.of("Hello"), type("hi"));
    }

    @Test
    void anyBroadcastSendsTheTextToEveryPlayerAndTheConsole() {
        List<String> received = new ArrayList<>();
        // The reflective proxy records the plain text of each sendMessage argument and returns
        // null for every other call.
        proxy.getPlayers().add((ProxiedPlayer) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ProxiedPlayer.class}, (player, method, args) -> {
                    if (method.getName().equals("sendMessage")) {
                        received.add(((BaseComponent) args[0]).toPlainText());
                    }
                    return null;
                }));
        type("anyconfig hi Hello");

        // The admin gets the acknowledgement and then the text itself, and the player gets only
        // the text.
        assertEquals(List.of("Sending message!", "Hello"), type("anybroadcast hi"));
        assertEquals(List.of("Hello"), received);
    }

    @Test
    void disableSavesTheCommandsAndCounts() throws IOException {
        type("anyconfig hi Hello");
        type("hi");
        stop();

        // On disable the counter list is written after the commands, one name:::count entry per
        // command.
        assertTrue(config().contains("CommandsData:\n- hi:::Hello\nCommandCounter:\n- hi:::1\n"), config());
    }

    @Test
    void wrongInputGetsItsAnswer() {
        // Usage answers on the proxy begin with "Usage: ".
        assertEquals(List.of("Usage: /anyconfig <command name> <command return>"), type("anyconfig hi"));
        assertEquals(List.of("Usage: /anydelete <command name>"), type("anydelete"));
        assertEquals(List.of("Usage: /anybroadcast <command name>"), type("anybroadcast"));
        // An unknown name gets MISSING both before and after another command exists.
        assertEquals(List.of(MISSING), type("anydelete hi"));
        type("anyconfig hi Hello");
        assertEquals(List.of("Command already exists! Use /anydelete to remove(If owned by this plugin)."),
                type("anyconfig hi x"));
        assertEquals(List.of(MISSING), type("anydelete yo"));
        assertEquals(List.of(MISSING), type("anybroadcast yo"));
    }

    @Test
    void onlyHoldersOfThePermissionMayManageCommands() {
        StandInProxySender player = new StandInProxySender("tester", false);
        // Each management command must answer only DENIED to a sender without permissions.
        for (String line : List.of("anyconfig hi x", "anysave", "anydelete hi", "anyreregister", "anyreload",
                "anybroadcast hi", "anystats")) {
            assertEquals(List.of(DENIED), type(player, line), line);
        }
    }
}
