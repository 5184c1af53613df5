/*
 * Runs the plugin on a BungeeCord proxy. On enable it makes sure config.yml exists in the data
 * folder, loads it as YAML into the static list, and sets the Enabled and Version keys. It then
 * registers seven fixed commands and passes any stored CommandsData strings to the
 * CommandRegistrar. On disable it writes list back to the same file, but only if enabling got past
 * the config load.
 */
package net.cyviro.moocow9m.SlashAnything.Bungee;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cyviro.moocow9m.SlashAnything.Bungee.commands.BroadcastCommand;
import net.cyviro.moocow9m.SlashAnything.Bungee.commands.ConfigCommand;
import net.cyviro.moocow9m.SlashAnything.Bungee.commands.DeleteCommand;
import net.cyviro.moocow9m.SlashAnything.Bungee.commands.ReloadConfigCommand;
import net.cyviro.moocow9m.SlashAnything.Bungee.commands.SaveCommand;
import net.cyviro.moocow9m.SlashAnything.Bungee.commands.StatsCommand;
import net.cyviro.moocow9m.SlashAnything.Bungee.commands.ReloadCommand;
import net.cyviro.moocow9m.SlashAnything.Bungee.command.CommandRegistrar;
import net.md_5.bungee.api.plugin.Command;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

public final class Main extends Plugin {
    public static final Map<String, Command> commands = new HashMap<>();
    public static Configuration list;
    /**
     * Stays null until onEnable has loaded the config. onDisable checks it, so a failed load never
     * leads to saving an unloaded configuration.
     */
    public static Plugin plugin = null;
    public static File config;
    public static CommandRegistrar reg;

    @Override
    public void onEnable() {
        config = new File(this.getDataFolder(), "config.yml");
        reg = new CommandRegistrar();
        if (!config.exists()) {
            try {
                // Creates the data folder first, because createNewFile fails when the parent
                // directory is missing. Any IOException here is only printed, and loading is still
                // tried below.
                config.getParentFile().mkdirs();
                if (!config.createNewFile()) throw new IOException("Creation of config.yml failed! Unknown reason");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            Main.list = ConfigurationProvider.getProvider(YamlConfiguration.class).load(config);
        } catch (IOException e) {
            e.printStackTrace();
            // Returning here leaves plugin null, so no commands are registered and onDisable skips
            // the save.
            return;
        }
        // A missing or false Enabled key is overwritten: Enabled: false becomes true and Version
        // becomes 1.5. These changes stay in memory until onDisable saves them.
        if (list.get("Enabled") != null && list.getBoolean("Enabled")) {
            double ver = list.getDouble("Version");
            if (ver != 1.5) {
                list.set("Version", 1.5);
            }
        } else {
            list.set("Enabled", true);
            list.set("Version", 1.5);
        }
        plugin = this;
        this.getProxy().getPluginManager().registerCommand(this, new BroadcastCommand("anybroadcast"));
        this.getProxy().getPluginManager().registerCommand(this, new ConfigCommand("anyconfig"));
        this.getProxy().getPluginManager().registerCommand(this, new DeleteCommand("anydelete"));
        this.getProxy().getPluginManager().registerCommand(this, new ReloadConfigCommand("anyreload"));
        this.getProxy().getPluginManager().registerCommand(this, new SaveCommand("anysave"));
        this.getProxy().getPluginManager().registerCommand(this, new StatsCommand("anystats"));
        this.getProxy().getPluginManager().registerCommand(this, new ReloadCommand("anyreregister"));
        // Stored user commands are registered after the built-in ones. A missing or empty
        // CommandsData list skips the registrar completely.
        List<String> l = (List<String>) list.getList("CommandsData");
        if (l != null && !l.isEmpty()) reg.register(this, l);
    }

    @Override
    public void onDisable() {
        if (plugin != null) {
            try {
                ConfigurationProvider.getProvider(YamlConfiguration.class).save(list, config);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }
    }
}
