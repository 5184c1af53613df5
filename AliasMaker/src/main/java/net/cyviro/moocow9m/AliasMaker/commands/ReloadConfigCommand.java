/*
 * Reloads config.yml from the plugin's data folder into the shared Main.list for operators or
 * holders of aliasmaker.config, dropping unsaved in-memory alias changes.
 */
package net.cyviro.moocow9m.AliasMaker.commands;

import net.cyviro.moocow9m.AliasMaker.ConfigLoader;
import net.cyviro.moocow9m.AliasMaker.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public final class ReloadConfigCommand implements CommandExecutor {

  public final boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    if (sender.isOp() || sender.hasPermission("aliasmaker.config")) {
      // Main.list is reassigned, so any code still holding the earlier object keeps using it after
      // the reload.
      Main.list = new ConfigLoader(Main.plugin).load("config.yml", new String[]{"Plugin AliasMaker by ExampleDev", "This is normally generated and needs no interaction"});
      // Registered aliases are left untouched, so the server's commands may no longer match the
      // reloaded list.
      sender.sendMessage(ChatColor.GREEN + "Reloaded config successfully!");
      return true;
    }
    sender.sendMessage(ChatColor.RED + "You do not have permission to run this command!");
    // Returning true keeps Bukkit from adding usage text after the denial.
    return true;
  }
}
