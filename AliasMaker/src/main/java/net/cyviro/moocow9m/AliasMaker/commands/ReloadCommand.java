/*
 * Handles the reload command. An operator or a holder of aliasmaker.config gets config.yml
 * reloaded into the shared Main.list, and anyone else gets a refusal. Both paths return true, so
 * Bukkit never prints usage.
 */
package net.cyviro.moocow9m.AliasMaker.commands;

import net.cyviro.moocow9m.AliasMaker.ConfigLoader;
import net.cyviro.moocow9m.AliasMaker.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public final class ReloadCommand implements CommandExecutor {
    @Override
    public final boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender.isOp() || sender.hasPermission("aliasmaker.config")) {
            // Swaps in a new config object through the volatile field, and alias commands already
            // registered stay as they were.
            Main.list = new ConfigLoader(Main.plugin).load("config.yml", new String[]{"Plugin AliasMaker by ExampleAuthor", "This is normally generated and needs no interaction"});
            sender.sendMessage(ChatColor.GREEN + "Reloaded config successfully!");
            return true;
        }
        sender.sendMessage(ChatColor.RED + "You do not have permission to run this command!");
        return true;
    }
}
