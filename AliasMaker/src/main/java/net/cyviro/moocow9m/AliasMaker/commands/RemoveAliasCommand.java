/*
 * Handles the remove-alias command for an op or a holder of the remove permission. It finds the
 * first AliasList entry whose name before ":::" matches args[0] ignoring case, asks Main.reg to
 * unregister that name, then deletes the entry and writes the list back to Main.list. It returns
 * false when no arguments are given, so Bukkit shows the usage message.
 */
package net.cyviro.moocow9m.AliasMaker.commands;

import java.util.ArrayList;
import java.util.List;

import net.cyviro.moocow9m.AliasMaker.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public final class RemoveAliasCommand implements CommandExecutor {

  public final boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    if (sender.isOp() || sender.hasPermission("aliasmaker.aliasremove")) {
      if (args != null && args.length > 0) {
        List aliasList = Main.list.getList("AliasList");
        if (aliasList == null || aliasList.isEmpty()) {
          aliasList = new ArrayList();
        }
        boolean exists = false;
        String aliasData = "";
        for (String alias : (List<String>) aliasList) {
          if (alias.split(":::")[0].equalsIgnoreCase(args[0])) {
            exists = true;
            // Keeps the full stored string, because List.remove(Object) below needs an equal
            // element, not just the alias name.
            aliasData = alias;
            break;
          }
        }
        if (exists) {
          Main.reg.unregister(Main.plugin, args[0]);
          aliasList.remove(aliasData);
          Main.list.set("AliasList", aliasList);
          sender.sendMessage(ChatColor.GREEN + "Alias removed!");
        } else {
          sender.sendMessage(ChatColor.RED + "Alias not found!");
        }
        return true;
      }
      return false;
    }
    sender.sendMessage(ChatColor.RED + "You do not have permission to run this command!");
    return true;
  }
}
