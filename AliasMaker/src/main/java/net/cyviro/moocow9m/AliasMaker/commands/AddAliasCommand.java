/*
 * Handles the add-alias command: after a permission check it rejects a name that Main.reg already
 * knows or that an existing alias entry uses (ignoring case). Otherwise it appends an
 * "alias:::target:::description" string to the AliasList in Main.list and registers the command
 * that Main.generator builds from that string. It returns false only when fewer than two arguments
 * are given, so Bukkit shows the usage message.
 */
package net.cyviro.moocow9m.AliasMaker.commands;

import java.util.ArrayList;
import java.util.List;

import net.cyviro.moocow9m.AliasMaker.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public final class AddAliasCommand implements CommandExecutor {

  public final boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    if (sender.isOp() || sender.hasPermission("aliasmaker.aliasadd")) {
      // Needs an alias name plus at least one word of target command; args[1] onward are joined
      // with single spaces.
      if (args != null && args.length > 1) {
        if (!Main.reg.containsCommand(Main.plugin, args[0])) {
          List aliasList = Main.list.getList("AliasList");
          if (aliasList == null || aliasList.isEmpty()) {
            aliasList = new ArrayList();
          }
          boolean exists = false;
          for (String str : (List<String>) aliasList) {
            // Only the part before the first ":::" is compared, so entry "h:::home set" matches
            // args[0] "H".
            if (str.split(":::")[0].equalsIgnoreCase(args[0])) {
              exists = true;
              break;
            }
          }
          if (!exists) {
            // For example, args {"h", "home", "set"} produce "h:::home set:::shortcut to: home
            // set".
            StringBuilder builder = new StringBuilder(args[1]);
            for (int i = 2; i < args.length; i++) {
              builder.append(" ").append(args[i]);
            }
            // Stored as "alias:::target command:::description"
            String string = args[0] + ":::" + builder.toString() + ":::shortcut to: " + builder.toString();
            aliasList = Main.list.getList("AliasList");
            if (aliasList == null || aliasList.isEmpty()) {
              aliasList = new ArrayList();
            }
            aliasList.add(string);
            Main.list.set("AliasList", aliasList);
            Main.reg.register(Main.plugin, Main.generator(string));
            sender.sendMessage(ChatColor.GREEN + "Alias registered!");
            return true;
          }
          sender.sendMessage(ChatColor.RED + "Alias already exists!");
          return true;
        }
        sender.sendMessage(ChatColor.RED + "Command already exists!");
        return true;
      }
      return false;
    }
    sender.sendMessage(ChatColor.RED + "You do not have permission to run this command!");
    return true;
  }
}
