/*
 * Removes a stored custom command whose name exactly equals the first argument. It unregisters the
 * command through Main.reg, drops it from Main.commands and writes the shortened list back. Any
 * "name:::count" entry for it in "CommandCounter" is removed too, so a deleted command no longer
 * appears in the stats.
 */
package net.cyviro.moocow9m.SlashAnything.command;

import java.util.ArrayList;
import java.util.List;

import net.cyviro.moocow9m.SlashAnything.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public final class DeleteCommand implements CommandExecutor {
	
	@Override
	public final boolean onCommand(final CommandSender sender, final Command cmd, final String name,
			final String[] args) {
		if (!(sender.isOp() || sender.hasPermission("slashAnything.delete")))
			sender.sendMessage(ChatColor.RED + "You do not have permission to run this command!");
		else {
			if (args == null || args.length <= 0)
				return false;
			List commands;
			if((commands = Main.list.getList("CommandsData")) == null || commands.isEmpty()) {
				sender.sendMessage(ChatColor.RED + "That command does not exist!");
				return true;
			}
			String removeThis = "";
			boolean cmdExists = false;
			for (Object command : commands) {
				String s = (String) command;
				String[] cmdDataSplit = s.split(":::");
				if(cmdDataSplit[0].equals(args[0])) {
					cmdExists = true;
					removeThis = s;
					// Main.reg.unregister takes a list, so the single entry is wrapped in a
					// one-element list.
					List fakeRegList = new ArrayList();
					fakeRegList.add(s);
					Main.reg.unregister(Main.plugin, fakeRegList);
					// The name is lower-cased before removal from Main.commands, matching the
					// lower-case names RegisterCommand stores.
					Main.commands.remove(cmdDataSplit[0].toLowerCase());
				}
			}
			if(cmdExists) {
				// Removal waits until after the loop, since removing inside the for-each would
				// break the iteration; only the last matching entry is removed.
				commands.remove(removeThis);
				Main.list.setValue("CommandsData", commands);
				boolean counterRemove = false;
				List counters;
				if((counters = Main.list.getList("CommandCounter")) == null || counters.isEmpty())
					counters = new ArrayList();
				String counterRemoveMe = "";
				for (Object s1 : counters) {
					String s2 = (String) s1;
					String[] counterSplit = s2.split(":::");
					// Counter names are compared ignoring case, unlike the exact match used on the
					// command list above.
					if(counterSplit[0].equalsIgnoreCase(removeThis.split(":::")[0])) {
						counterRemove = true;
						counterRemoveMe = s2;
					}
				}
				if(counterRemove) {
					counters.remove(counterRemoveMe);
					Main.list.setValue("CommandCounter", counters);
					sender.sendMessage(ChatColor.GREEN + "Command Stats removed!");
				}
				sender.sendMessage(ChatColor.GREEN + "Command removed!");
			} else {
				sender.sendMessage(ChatColor.RED + "That command does not exist!");
			}
		}
		return true;
	}

}
