/*
 * Shows, for each name in Main.commands, how many times it has run, read from "name:::count"
 * entries under "CommandCounter".
 */
package net.cyviro.moocow9m.SlashAnything.command;

import java.util.ArrayList;
import java.util.List;

import net.cyviro.moocow9m.SlashAnything.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public final class StatsCommand implements CommandExecutor {

	@Override
	public final boolean onCommand(final CommandSender sender, final Command cmd, final String name,
			final String[] args) {
		if (!(sender.isOp() || sender.hasPermission("slashAnything.stats")))
			sender.sendMessage(ChatColor.RED + "You do not have permission to run this command!");
		else {
			// When Main.commands is empty, this message is sent and the loop below prints nothing.
			if (Main.commands.isEmpty())
				sender.sendMessage(ChatColor.RED + "No commands registered");
			List commands;
			if((commands = Main.list.getList("CommandCounter")) == null || commands.isEmpty())
				commands = new ArrayList();
			// Names with no counter entry show as 0, for example a command never run since
			// registration; the name match here is case-sensitive.
			for (String cmdName : Main.commands.keySet()) {
				boolean cmdExists = false;
				for (Object o : commands) {
					String s = (String) o;
					String[] commandStats = s.split(":::");
					if(commandStats[0].equals(cmdName)) {
						cmdExists = true;
						sender.sendMessage(ChatColor.GREEN + cmdName + ": " + commandStats[1]);
					}
				}
				if(!cmdExists) {
					sender.sendMessage(ChatColor.GREEN + cmdName + ": 0");
				}
			}
		}
		return true;
	}

}
