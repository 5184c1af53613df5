/*
 * Shows each stored alias as "name -> target" to senders who are op or hold the add, remove or
 * list alias permission. It reads the entries from AliasList in Main.list and splits each one on
 * ":::".
 */
package net.cyviro.moocow9m.AliasMaker.commands;

import java.util.List;

import net.cyviro.moocow9m.AliasMaker.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public final class ListAliasesCommand implements CommandExecutor {

  public final boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    if (sender.isOp() || sender.hasPermission("aliasmaker.aliasadd") || sender.hasPermission("aliasmaker.aliasremove") || sender.hasPermission("aliasmaker.aliaslist")) {
      List aliases = Main.list.getList("AliasList");
      if (aliases != null && !aliases.isEmpty()) {
        sender.sendMessage(ChatColor.GREEN + "Aliases:");
        for (String s : (List<String>) aliases) {
          // The entry "h:::home set:::shortcut to: home set" prints as "h -> home set"; the
          // description part is not shown.
          String[] split = s.split(":::");
          sender.sendMessage(split[0] + " -> " + split[1]);
        }
        return true;
      }
      sender.sendMessage(ChatColor.RED + "No aliases exists");
      return true;
    }
    sender.sendMessage(ChatColor.RED + "You do not have permission to run this command!");
    return true;
  }
}
