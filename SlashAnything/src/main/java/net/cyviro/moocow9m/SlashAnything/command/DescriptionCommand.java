/*
 * Replaces the description, the third ":::" field, of a stored custom command. The words after the
 * name are joined with single spaces and the entry is rebuilt as "name:::message:::description".
 * The rebuilt entry is re-registered through Main.reg and swapped into "CommandsData", which is
 * written back whether or not a match was found.
 */
package net.cyviro.moocow9m.SlashAnything.command;

import java.util.ArrayList;
import java.util.List;

import net.cyviro.moocow9m.SlashAnything.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public final class DescriptionCommand implements CommandExecutor{

	@Override
	public final boolean onCommand(final CommandSender sender, final Command cmd, final String name,
			final String[] args) {
		if (!(sender.isOp() || sender.hasPermission("slashAnything.anyConfig")))
			sender.sendMessage(ChatColor.RED + "You do not have permission to run this command!");
		else {
			// A name and at least one word of description are both required; otherwise false makes
			// Bukkit show the usage text.
			if (args == null || args.length <= 1)
				return false;
			List commands;
			if((commands = Main.list.getList("CommandsData")) == null || commands.isEmpty()) {
				sender.sendMessage(ChatColor.RED + "That command does not exist!");
				return true;
			}
			boolean cmdExists = false;
			for (Object command : commands) {
				String s = (String) command;
				String[] commandData = s.split(":::");
				if(commandData[0].equals(args[0])) {
					cmdExists = true;
					StringBuilder sb = new StringBuilder();
					for (int i = 1; i < args.length; i++) {
						sb.append(args[i]).append(" ");
					}
					// Drops the trailing space left by the join loop; args has at least two items
					// here, so the builder is never empty. Example: args {"hello","A","greeting"}
					// gives "A greeting".
					sb.deleteCharAt(sb.length() - 1);
					String commandD = commandData[0].toLowerCase() + ":::" + commandData[1] + ":::" + sb.toString();
					List fakeRegList = new ArrayList();
					fakeRegList.add(commandD);
					Main.reg.unregister(Main.plugin, fakeRegList);
					// The old registration is dropped first so the rebuilt entry, carrying the new
					// description, takes its place.
					Main.reg.register(Main.plugin, fakeRegList);
					commands.remove(s);
					commands.add(commandD);
					// The list was modified, so iteration cannot continue
					break;
				}
			}
			Main.list.setValue("CommandsData", commands);
			if(cmdExists) {
				sender.sendMessage(ChatColor.GREEN + "Description updated successfully");
			} else {
				sender.sendMessage(ChatColor.RED + "That command does not exist!");
			}
		}
		return true;
	}

}
