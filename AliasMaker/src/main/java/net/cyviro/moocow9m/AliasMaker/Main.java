/*
 * Boots the plugin by picking a command registry class that matches the running server's package
 * version. It then loads config.yml, stamps the Enabled and Version keys and saves. Finally it
 * binds the five management command executors and registers one dispatching command per stored
 * alias entry. The static list and plugin fields are read by the command executors, so onEnable
 * must set them before any command runs.
 */
package net.cyviro.moocow9m.AliasMaker;

import java.util.ArrayList;
import java.util.List;

import net.cyviro.moocow9m.AliasMaker.commands.AddAliasCommand;
import net.cyviro.moocow9m.AliasMaker.commands.ListAliasesCommand;
import net.cyviro.moocow9m.AliasMaker.commands.RemoveAliasCommand;
import net.cyviro.moocow9m.AliasMaker.commands.SaveConfigCommand;
import net.cyviro.moocow9m.AliasMaker.commands.ReloadCommand;
import net.cyviro.moocow9m.AliasMaker.nms.CommandBridge;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.defaults.BukkitCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin {
    public static volatile ConfigFile list = null;
    public static CommandBridge reg;

    // Alias entries are stored as "name:::command:::description".
    public static BukkitCommand generator(final String text) {
        // "hi:::say hello:::&aGreets" yields name "hi", target "say hello" and a description with
        // '&' colour codes translated. An entry with fewer than three parts throws
        // ArrayIndexOutOfBoundsException.
        final String[] args = text.split(":::");
        return new AliasCommand(args[0], ChatColor.translateAlternateColorCodes('&', args[2]), "", new ArrayList<>(), args[1]);
    }

    public static JavaPlugin plugin;

    public final void onEnable() {
        final String version = Bukkit.getServer().getClass().getPackage().getName();
        // Takes the segment after the last dot of the server class's package, such as "v1_12_R1"
        // from a package ending ".v1_12_R1", which selects the registry subpackage.
        String serverVersion = version.substring(version.lastIndexOf('.') + 1);
        plugin = this;
        try {
            // Loads the command registry built for this server version.
            final Class<?> clazz = Class.forName("net.cyviro.moocow9m.AliasMaker.nms." + serverVersion + ".Registers");
            reg = (CommandBridge) clazz.newInstance();
        } catch (NoClassDefFoundError | Exception ignored) {
            getLogger().severe(ChatColor.RED + "Version " + serverVersion + " is not supported! If you want support cantact ExampleAuthor at author@plugin.example");
            getPluginLoader().disablePlugin(this);
            setEnabled(false);
            return;
        }

        list = new ConfigLoader(this).load("config.yml", new String[]{"Plugin AliasMaker by ExampleAuthor", "This is normally generated and needs no interaction"});
        // A missing or false Enabled key is treated as a fresh config and both keys are written;
        // otherwise only a Version other than 1.2 is rewritten.
        if (list.config.get("Enabled") == null || !list.config.getBoolean("Enabled")) {
            list.set("Enabled", true);
            list.set("Version", 1.2);
        } else if (list.config.getDouble("Version") != 1.2) {
            list.set("Version", 1.2);
        }
        list.save();
        this.registerCommands(this, reg);
    }

    public final void onDisable() {
        // list stays null when onEnable returned early for an unmatched version, so there is
        // nothing to save.
        if (list != null) {
            list.save();
        }
    }

    private void registerCommands(Plugin plugin, CommandBridge bridge) {
        // getPluginCommand returns null for a name not declared in the plugin descriptor, which
        // would make these calls throw.
        plugin.getServer().getPluginCommand("aliasadd").setExecutor(new AddAliasCommand());
        plugin.getServer().getPluginCommand("aliasremove").setExecutor(new RemoveAliasCommand());
        plugin.getServer().getPluginCommand("aliaslist").setExecutor(new ListAliasesCommand());
        plugin.getServer().getPluginCommand("aliassave").setExecutor(new SaveConfigCommand());
        plugin.getServer().getPluginCommand("aliasreload").setExecutor(new ReloadCommand());

        // Entries are iterated as strings, so a non-string element in AliasList throws
        // ClassCastException inside the loop.
        List<String> aliases = Main.list.getList("AliasList");
        if (aliases != null && aliases.size() > 0) {
            for (final String text : aliases) {
                bridge.register(this, generator(text));
            }
        }
    }
}
