/*
 * Checks the plugin on a Bukkit server started for a given version tag, through the replies a
 * console or a player sender gets and the config file on disk. clean deletes the plugin's data
 * folder before each test, walking it in reverse order so files go before their folders, and stop
 * disables the plugin afterwards, which also writes its aliases out. start must run before type,
 * since type reaches the server through the plugin field.
 */
package net.cyviro.moocow9m.AliasMaker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.stream.Stream;

import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import stubs.BukkitHost;
import stubs.StandInSender;

/**
 * AliasMaker's jar on the stand-in Bukkit server, as its host starts it, with commands typed by an
 * operator console.
 */
class AliasMakerServerIT {
    private static final File JAR = new File(System.getProperty("plugin.jar"));
    private static final Path CONFIG = Path.of("plugins", "AliasMaker", "config.yml");
    private static final String DENIED = "You do not have permission to run this command!";

    private final StandInSender console = new StandInSender(true);
    private JavaPlugin plugin;

    @BeforeEach
    void clean() throws IOException {
        if (Files.exists(CONFIG.getParent())) {
            try (Stream<Path> files = Files.walk(CONFIG.getParent())) {
                files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
    }

    @AfterEach
    void stop() {
        // JUnit makes a new instance for each test, so plugin is null when start was never reached
        // or threw before assigning it.
        if (plugin != null) {
            plugin.getPluginLoader().disablePlugin(plugin);
        }
    }

    private void start(String version) throws Exception {
        plugin = BukkitHost.start(version, JAR);
    }

    private List<String> type(StandInSender sender, String line) {
        sender.messages.clear();
        // The dispatch result is not checked; an unknown command shows up instead as the server's
        // reply text.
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
    void enableWritesTheConfigAndRegistersTheStoredAliases() throws Exception {
        start("v1_12_R1");
        // A first start writes two header comment lines plus Enabled and Version 1.2, with no
        // AliasList while there are no aliases.
        assertEquals("# Plugin AliasMaker by ExampleAuthor\n# This is normally generated and needs no interaction\n"
                + "Enabled: true\nVersion: 1.2\n", config());
        stop();

        // An older Version 1.0 file whose alias line has three ":::" parts: the alias l, the
        // command aliaslist and a description.
        Files.writeString(CONFIG, "Enabled: true\nVersion: 1.0\nAliasList:\n- 'l:::aliaslist:::&aList them'\n");
        start("v1_12_R1");
        // Loading rewrites the version to 1.2 and keeps the stored alias l working.
        assertTrue(config().contains("Version: 1.2"));
        assertEquals(List.of("Aliases:", "l -> aliaslist"), type("l"));
    }

    @Test
    void enableOnAnUnsupportedVersionDisablesThePlugin() throws Exception {
        List<String> logged = new ArrayList<>();
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        // The handler is attached by logger name before start and removed in finally, so a failed
        // start still leaves the shared logger as it was.
        Logger.getLogger("AliasMaker").addHandler(handler);
        try {
            start("v1_7_R4");
        } finally {
            Logger.getLogger("AliasMaker").removeHandler(handler);
        }
        assertFalse(plugin.isEnabled());
        // The first logged record must be the version refusal, and the plugin must stop before it
        // writes any config.
        assertTrue(logged.get(0).contains("Version v1_7_R4 is not supported!"), logged.toString());
        assertFalse(Files.exists(CONFIG));
    }

    @Test
    void anAliasRunsItsCommandWithTheTypedArgumentsAsTheSender() throws Exception {
        start("v1_12_R1");
        assertEquals(List.of("Alias registered!"), type("aliasadd rm aliasremove"));
        type("aliasadd h aliaslist");

        assertEquals(List.of("Alias removed!"), type("rm h"));
        // The alias runs as the sender who typed it, so a player without permission gets DENIED
        // from aliasremove even through rm.
        assertEquals(List.of(DENIED), type(new StandInSender(false), "rm x"));
    }

    @Test
    void aliasRemoveUnregistersTheAlias() throws Exception {
        start("v1_12_R1");
        type("aliasadd h aliaslist");

        assertEquals(List.of("Alias removed!"), type("aliasremove h"));
        // The server's own unknown-command reply shows that h has left the command map.
        assertEquals(List.of("Unknown command. Type \"/help\" for help."), type("h"));
        assertEquals(List.of("Alias not found!"), type("aliasremove h"));
    }

    @Test
    void aliasListShowsEachAliasWithItsCommand() throws Exception {
        start("v1_12_R1");
        assertEquals(List.of("No aliases exists"), type("aliaslist"));
        type("aliasadd h aliaslist");
        // Everything after the alias name is its command, so tp keeps "aliasremove h" whole.
        type("aliasadd tp aliasremove h");

        assertEquals(List.of("Aliases:", "h -> aliaslist", "tp -> aliasremove h"), type("aliaslist"));
    }

    @Test
    void aliasSaveWritesTheAliases() throws Exception {
        start("v1_12_R1");
        type("aliasadd h aliaslist");
        // Adding an alias does not write the file; the AliasList appears only after aliassave.
        assertFalse(config().contains("AliasList"));

        assertEquals(List.of("Saved config successfully!"), type("aliassave"));
        // With no description given, the saved third part is "shortcut to: " followed by the
        // command.
        assertTrue(config().contains("AliasList:\n- 'h:::aliaslist:::shortcut to: aliaslist'\n"), config());
    }

    @Test
    void aliasReloadRereadsTheFile() throws Exception {
        start("v1_12_R1");
        type("aliasadd h aliaslist");

        assertEquals(List.of("Reloaded config successfully!"), type("aliasreload"));
        assertEquals(List.of("No aliases exists"), type("aliaslist"));
    }

    @Test
    void disableSavesTheAliases() throws Exception {
        start("v1_12_R1");
        type("aliasadd h aliaslist");
        stop();

        assertTrue(config().contains("h:::aliaslist"));
    }

    @Test
    void wrongInputGetsItsAnswer() throws Exception {
        start("v1_12_R1");
        assertEquals(List.of("/aliasadd <alias> <command to run>"), type("aliasadd h"));
        assertEquals(List.of("/aliasremove <alias>"), type("aliasremove"));
        assertEquals(List.of("Command already exists!"), type("aliasadd aliaslist x"));

        // stored in the file but not registered
        Files.writeString(CONFIG, "Enabled: true\nVersion: 1.2\nAliasList:\n- 'x:::aliaslist:::d'\n");
        // After the reload x is known only to the alias list, so the add below is refused by the
        // alias check and aliasremove still answers success.
        type("aliasreload");
        assertEquals(List.of("Alias already exists!"), type("aliasadd x aliassave"));
        assertEquals(List.of("Alias removed!"), type("aliasremove x"));
    }

    @Test
    void onlyOperatorsOrHoldersOfThePermissionMayChangeAliases() throws Exception {
        start("v1_12_R1");
        StandInSender player = new StandInSender(false);
        for (String line : List.of("aliasadd h aliaslist", "aliasremove h", "aliaslist", "aliasreload")) {
            assertEquals(List.of(DENIED), type(player, line), line);
        }
    }

    @Test
    void aliasNamesMatchIgnoringCase() throws Exception {
        start("v1_12_R1");
        type("aliasadd h aliaslist");

        // Typing H runs h, so this server matches names regardless of case, and adding H is
        // refused by the command check.
        assertEquals("Aliases:", type("H").get(0));
        assertEquals(List.of("Command already exists!"), type("aliasadd H aliassave"));
        assertEquals(List.of("Alias removed!"), type("aliasremove H"));
        assertEquals(List.of("Unknown command. Type \"/help\" for help."), type("h"));

        // A mixed-case alias Ls, removed by the same spelling, must stop answering to ls as well,
        // so the removal has to clear the lower-case key ls too.
        type("aliasadd Ls aliaslist");
        assertEquals(List.of("Alias removed!"), type("aliasremove Ls"));
        assertEquals(List.of("Unknown command. Type \"/help\" for help."), type("ls"));
    }

    @ParameterizedTest
    @ValueSource(strings = {"v1_8_R1", "v1_8_R2", "v1_8_R3", "v1_9_R1", "v1_9_R2", "v1_10_R1", "v1_11_R1", "v1_12_R1",
            "v1_13_R1", "v1_13_R2"})
    void anAliasAddedAgainAfterItsRemovalRunsItsNewCommand(String version) throws Exception {
        start(version);
        type("aliasadd h aliaslist");
        assertEquals("Aliases:", type("h").get(0));
        type("aliasremove h");

        // The removal must drop h from the Registers map; otherwise register would reuse the old
        // aliaslist command, copy only its description, and h would still list aliases.
        assertEquals(List.of("Alias registered!"), type("aliasadd h aliassave"));
        assertEquals(List.of("Saved config successfully!"), type("h"));
    }
}
