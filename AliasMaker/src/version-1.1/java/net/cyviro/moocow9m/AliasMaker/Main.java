/*
 * Server plugin entry point that picks a server-version-specific command registrar by reflection,
 * loads and normalizes config.yml through ConfigLoader, then binds the five management commands
 * and registers one command per stored alias. The order matters: the registrar must load and the
 * config must be read before registerCommands runs, because it uses both. If no registrar exists
 * for the running version, the plugin disables itself before touching the config.
 */
package net.cyviro.moocow9m.AliasMaker;

import java.util.ArrayList;
import java.util.List;

import net.cyviro.moocow9m.AliasMaker.commands.AddAliasCommand;
import net.cyviro.moocow9m.AliasMaker.commands.ListAliasesCommand;
import net.cyviro.moocow9m.AliasMaker.commands.ReloadConfigCommand;
import net.cyviro.moocow9m.AliasMaker.commands.RemoveAliasCommand;
import net.cyviro.moocow9m.AliasMaker.commands.SaveConfigCommand;
import net.cyviro.moocow9m.AliasMaker.nms.CommandRegistrar;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.defaults.BukkitCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin {
    /**
     * Shared configuration; stays null when enabling stops early, which onDisable checks.
     */
    public volatile static ConfigFile list = null;
    public static CommandRegistrar reg;

    public static JavaPlugin plugin;

    // Entries are stored as "alias:::command:::description"
    public static BukkitCommand generator(String aliascmd) {
        // Entries need three parts, so one without a description throws
        // ArrayIndexOutOfBoundsException. The '&' colour codes in the description are translated
        // before use.
        String[] split = aliascmd.split(":::");
        return new AliasCommand(split[0], ChatColor.translateAlternateColorCodes('&', split[2]), "", new ArrayList<String>(), split[1]);
    }

    @Override
    public final void onEnable() {

        // Takes the last dotted segment of the server implementation's package; for
        // "org.bukkit.craftbukkit.v1_8_R3" the result is "v1_8_R3".
        String version = Bukkit.getServer().getClass().getPackage().getName();
        version = version.substring(version.lastIndexOf('.') + 1);

        plugin = this;

        try {

            // The class name is built from that version, so each supported version needs its own
            // Registers class in a matching subpackage.
            final Class<?> clazz = Class.forName("net.cyviro.moocow9m.AliasMaker.nms." + version + ".Registers");
            reg = (CommandRegistrar) clazz.newInstance();
        } catch (NoClassDefFoundError|Exception ex){
            this.getLogger().severe(ChatColor.RED + "Version " + version + " is not supported! If you want support cantact PluginDev at plugindev@mail.example");
            // Stops before the config loads, so list stays null and onDisable does not save.
            this.getPluginLoader().disablePlugin(this);
            this.setEnabled(false);
            return;
        }

        ConfigLoader config = new ConfigLoader(this);
        list = config.load("config.yml",
                new String[]{"Plugin AliasMaker by PluginDev",
                        "This is normally generated and needs no interaction"});
        // Either branch leaves Enabled true and Version 1.1.
        if(list.config.get("Enabled") == null || !list.config.getBoolean("Enabled")) {
            list.set("Enabled", true);
            list.set("Version", 1.1);
        } else {
            if(list.config.getDouble("Version") != 1.1){
                list.set("Version", 1.1);
            }
        }

        // Writes the normalized values to disk at once.
        list.save();

        registerCommands(this, reg);
    }

    @Override
    public final void onDisable() {
        if (list != null) {
            list.save();
            return;
        }
    }

    private void registerCommands(Plugin plugin, CommandRegistrar registrar) {
        // Each name must be declared in the plugin's descriptor, or getPluginCommand returns null.
        plugin.getServer().getPluginCommand("aliasadd").setExecutor(new AddAliasCommand());
        plugin.getServer().getPluginCommand("aliasremove").setExecutor(new RemoveAliasCommand());
        plugin.getServer().getPluginCommand("aliaslist").setExecutor(new ListAliasesCommand());
        plugin.getServer().getPluginCommand("aliassave").setExecutor(new SaveConfigCommand());
        plugin.getServer().getPluginCommand("aliasreload").setExecutor(new ReloadConfigCommand());

        // Each stored "alias:::command:::description" string becomes a command registered through
        // the version-specific registrar.
        List<String> aliasMaps = list.getList("AliasList");

        if (aliasMaps != null && aliasMaps.size() > 0) {
            for (String aliascmd : aliasMaps) {
                registrar.register(this, generator(aliascmd));
            }
        }
    }
}
