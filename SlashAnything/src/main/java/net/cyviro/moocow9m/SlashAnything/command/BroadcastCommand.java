/*
 * Looks up a stored custom command by name in the "CommandsData" list and sends its message text,
 * with '&' colour codes translated, to every online player. Entries are
 * "name:::message:::description" strings, and the name match is case-sensitive.
 */
package net.cyviro.moocow9m.SlashAnything.command;

import java.util.List;

import net.cyviro.moocow9m.SlashAnything.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class BroadcastCommand implements CommandExecutor {

	@Override
	public final boolean onCommand(final CommandSender sender, final Command cmd, final String name,
			final String[] args) {
		if (!(sender.isOp() || sender.hasPermission("slashAnything.broadcast")))
			sender.sendMessage(ChatColor.RED + "You do not have permission to run this command!");
		else {
			// Returning false when no name is given makes Bukkit show the command's usage text.
			if (args == null || args.length <= 0)
				return false;
			List commands;
			if((commands = Main.list.getList("CommandsData")) == null || commands.isEmpty()) {
				sender.sendMessage(ChatColor.RED + "That command does not exist!");
				return true;
			}
			String message = "";
			boolean cmdExists = false;
			for (Object command : commands) {
				String[] s = ((String) command).split(":::");
				// The loop does not break, so if several entries share a name the last one wins.
				if(s[0].equals(args[0])) {
					cmdExists = true;
					message = s[1];
				}
			}
			if(cmdExists) {
				sender.sendMessage(ChatColor.GREEN + "Sending message!");
				// A non-player sender, such as the console, is not among the online players, so it
				// gets its own copy.
				if(!(sender instanceof Player)) {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
				}
				for (Player player : Main.plugin.getServer().getOnlinePlayers()) {
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
				}
			} else {
				sender.sendMessage(ChatColor.RED + "That command does not exist!");
			}
		}
		return true;
	}

}
