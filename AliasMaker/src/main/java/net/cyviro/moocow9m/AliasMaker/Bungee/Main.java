/*
 * Proxy plugin entry point that loads config.yml into a shared in-memory configuration, registers
 * the five management commands and turns each stored alias string into a live command. The static
 * fields form shared state read and changed by the command classes, and by BungeeAliasCommand
 * through the plugin reference. Aliases added or removed at runtime change only the in-memory
 * configuration. It reaches disk when saved or when onDisable writes it back.
 */
package net.cyviro.moocow9m.AliasMaker.Bungee;

import java.io.File;
import java.io.IOException;
import java.util.List;

import net.cyviro.moocow9m.AliasMaker.Bungee.commands.AddAliasCommand;
import net.cyviro.moocow9m.AliasMaker.Bungee.commands.ListAliasCommand;
import net.cyviro.moocow9m.AliasMaker.Bungee.commands.ReloadCommand;
import net.cyviro.moocow9m.AliasMaker.Bungee.commands.RemoveAliasCommand;
import net.cyviro.moocow9m.AliasMaker.Bungee.commands.SaveCommand;
import net.cyviro.moocow9m.AliasMaker.Bungee.registry.BungeeCommandRegistry;
import net.md_5.bungee.api.plugin.Command;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

public final class Main extends Plugin {

    /**
     * Registry used to add alias commands at startup and at runtime; its commands map is also read
     * by the add and remove commands.
     */
    public static BungeeCommandRegistry reg;

    public static Plugin plugin = null;

    public static File config;

    /**
     * In-memory configuration shared by all commands; changes made here are lost unless saved
     * before a reload.
     */
    public static Configuration list;

    // Entries are stored as "alias:::command"
    public static Command generator(String aliascmd) {
        // An entry with no ":::" leaves split with one element, so split[1] throws
        // ArrayIndexOutOfBoundsException. Any text after a second ":::" is ignored.
        String[] split = aliascmd.split(":::");
        return new BungeeAliasCommand(split[0], split[1]);
    }

    @Override
    public final void onEnable() {

        config = new File(getDataFolder(), "config.yml");
        reg = new BungeeCommandRegistry();

        if (!config.exists()) {
            try {

                // Creates the data folder first, since createNewFile fails when the parent
                // directory is missing.
                config.getParentFile().mkdirs();

                boolean success = config.createNewFile();

                if (!success) {
                    throw new IOException("Creation of config.yml failed! Unknown reason");
                }

            } catch(IOException ex) {
                ex.printStackTrace();
            }
        }
        try {
            // Load runs even if file creation failed above; if it throws, onEnable returns before
            // plugin is set, so onDisable skips saving.
            list = ConfigurationProvider.getProvider(YamlConfiguration.class).load(config);
        } catch(IOException ex) {
            ex.printStackTrace();
            return;
        }

        // When Enabled is missing or false it becomes true. Both branches leave Version at 1.1, so
        // an existing config is only changed if its Version differs.
        if(list.get("Enabled") == null || !list.getBoolean("Enabled")) {
                list.set("Enabled", true);
                list.set("Version", 1.1);
        } else {
            if(list.getDouble("Version") != 1.1){
                list.set("Version", 1.1);
            }
        }

        // Must be set before any alias is registered, because alias commands dispatch through this
        // reference.
        plugin = this;

        getProxy().getPluginManager().registerCommand(this, new AddAliasCommand("aliasadd"));
        getProxy().getPluginManager().registerCommand(this, new ListAliasCommand("aliaslist"));
        getProxy().getPluginManager().registerCommand(this, new ReloadCommand("aliasreload"));
        getProxy().getPluginManager().registerCommand(this, new RemoveAliasCommand("aliasremove"));
        getProxy().getPluginManager().registerCommand(this, new SaveCommand("aliassave"));

        // Each stored "alias:::command" string becomes its own registered command; a missing or
        // empty list registers none.
        List<String> aliasMaps = (List<String>) list.getList("AliasList");

        if (aliasMaps != null && aliasMaps.size() > 0) {
            for (String aliascmd : aliasMaps) {
                reg.register(this, generator(aliascmd));
            }
        }
    }

    @Override
    public final void onDisable() {
        // A non-null plugin means the config loaded, so the save never runs with a null
        // configuration.
        if (plugin != null) {
            try {
                ConfigurationProvider.getProvider(YamlConfiguration.class).save(list, config);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
