/*
 * Calls save on the shared Main.list object that the alias commands also read, then sends the
 * sender a green confirmation message.
 */
package net.cyviro.moocow9m.AliasMaker.commands;

import net.cyviro.moocow9m.AliasMaker.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public final class SaveConfigCommand implements CommandExecutor {

  public final boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    // Reports success whenever Main.list.save() returns without throwing.
    Main.list.save();
    sender.sendMessage(ChatColor.GREEN + "Saved config successfully!");
    // Returning true tells Bukkit the command was handled, so it does not show the command's usage
    // message.
    return true;
  }
}
