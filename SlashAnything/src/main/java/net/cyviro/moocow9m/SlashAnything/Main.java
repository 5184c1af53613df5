/*
 * Runs the plugin on a Bukkit server. It first picks a version-specific CommandRegistrar by
 * reflection, based on the server implementation's package name, and disables itself if none
 * matches. Next it loads config.yml through Config, sets Enabled and Version 1.6, and saves at
 * once. Finally it binds eight fixed commands to their executors and registers the stored
 * CommandsData entries. On disable it saves the configuration if it was loaded.
 */
package net.cyviro.moocow9m.SlashAnything;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cyviro.moocow9m.SlashAnything.command.DeleteCommand;
import net.cyviro.moocow9m.SlashAnything.command.DescriptionCommand;
import net.cyviro.moocow9m.SlashAnything.command.ReloadConfigCommand;
import net.cyviro.moocow9m.SlashAnything.command.SaveConfigCommand;
import net.cyviro.moocow9m.SlashAnything.command.StatsCommand;
import net.cyviro.moocow9m.SlashAnything.command.ReloadCommand;
import net.cyviro.moocow9m.SlashAnything.command.RegisterCommand;
import net.cyviro.moocow9m.SlashAnything.command.BroadcastCommand;
import net.cyviro.moocow9m.SlashAnything.nms.CommandRegistrar;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin {
    public static final Map<String, Command> commands = new HashMap<>();
    public static volatile ConfigFile list = null;
    public static CommandRegistrar reg;
    public static JavaPlugin plugin;

    @Override
    public void onEnable() {
        String packageName = Bukkit.getServer().getClass().getPackage().getName();
        // Keeps the last package segment. For example, org.bukkit.craftbukkit.v1_12_R1 gives
        // v1_12_R1. A name with no dot is kept whole, because -1 + 1 is 0.
        String version = packageName.substring(packageName.lastIndexOf('.') + 1);
        Main.plugin = this;
        try {
            // Loads the registrar implementation matching the server's package version
            reg = (CommandRegistrar) Class.forName("net.cyviro.moocow9m.SlashAnything.nms." + version + ".Registers").newInstance();
        } catch (NoClassDefFoundError | Exception e) {
            getLogger().severe(ChatColor.RED + "Version " + version + " is not supported! If you want support cantact ExampleDev at exampledev@mail.example");
            // The method returns before list is loaded, so onDisable sees null and saves nothing.
            getPluginLoader().disablePlugin(this);
            setEnabled(false);
            return;
        }
        // The string array is passed to load as header lines for the file.
        list = new Config(this).load("config.yml", new String[]{"Plugin SlashAnything by ExampleDev", "This is normally generated/altered by the command /anyconfig"});
        // The typed getters are reached through the package-private configuration field, because
        // ConfigFile itself only exposes untyped getValue.
        if (list.getValue("Enabled") != null && list.configuration.getBoolean("Enabled")) {
            double ver = list.configuration.getDouble("Version");
            if (ver != 1.6) {
                list.setValue("Version", 1.6);
            }
        } else {
            list.setValue("Enabled", true);
            list.setValue("Version", 1.6);
        }
        // Saved right away, so the updated keys reach disk before shutdown.
        list.save();
        this.registerCommands(this, reg);
    }

    private void registerCommands(Plugin plugin, CommandRegistrar cmdReg) {
        // Each name must be declared in the plugin's descriptor. Otherwise getPluginCommand
        // returns null and setting the executor fails.
        plugin.getServer().getPluginCommand("anyconfig").setExecutor(new RegisterCommand());
        plugin.getServer().getPluginCommand("anydescription").setExecutor(new DescriptionCommand());
        plugin.getServer().getPluginCommand("anysave").setExecutor(new SaveConfigCommand());
        plugin.getServer().getPluginCommand("anydelete").setExecutor(new DeleteCommand());
        plugin.getServer().getPluginCommand("anyreregister").setExecutor(new ReloadCommand());
        plugin.getServer().getPluginCommand("anyreload").setExecutor(new ReloadConfigCommand());
        plugin.getServer().getPluginCommand("anybroadcast").setExecutor(new BroadcastCommand());
        plugin.getServer().getPluginCommand("anystats").setExecutor(new StatsCommand());
        List<String> l = list.getList("CommandsData");
        if (l != null && l.size() > 0) cmdReg.register(this, l);
    }

    @Override
    public void onDisable() {
        // list is null only if onEnable stopped before loading the config.
        if (list != null) list.save();
    }
}
