/*
 * Creates a new custom command, taking its name from the first argument and its message from the
 * remaining words. The entry "name:::message:::not set" is appended to "CommandsData" and
 * registered through Main.reg at once, unless Main.reg reports the name as already taken.
 */
package net.cyviro.moocow9m.SlashAnything.command;

import java.util.ArrayList;
import java.util.List;

import net.cyviro.moocow9m.SlashAnything.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public final class RegisterCommand implements CommandExecutor {

	@Override
	public final boolean onCommand(final CommandSender sender, final Command cmd, final String name,
			final String[] args) {
		if (!(sender.isOp() || sender.hasPermission("slashAnything.anyConfig")))
			sender.sendMessage(ChatColor.RED + "You do not have permission to run this command!");
		else {
			if (args == null || args.length <= 1)
				return false;
			// Names are stored lower-case, so "Hello" and "hello" refer to the same command.
			args[0] = args[0].toLowerCase();
			StringBuilder sb = new StringBuilder();
			for (int i = 1; i < args.length; i++) {
				sb.append(args[i]).append(" ");
			}
			sb.deleteCharAt(sb.length() - 1);
			// Example: args {"Hi","Hello","there"} yields "hi:::Hello there:::not set"; the
			// description is filled in later.
			String commandData = args[0].toLowerCase() + ":::" + sb.toString() + ":::not set";
			List fakeRegList = new ArrayList();
			fakeRegList.add(commandData);
			List commandsData;
			if ((commandsData = Main.list.getList("CommandsData")) == null || commandsData.isEmpty())
				commandsData = new ArrayList();
			// The check runs before the stored list is changed, so a taken name leaves the data
			// untouched.
			if(Main.reg.containsCommand(Main.plugin, args[0])) {
				sender.sendMessage(ChatColor.RED + "Command already exists! Use /anydelete to remove(If owned by this plugin).");
				return true;
			}
			commandsData.add(commandData);
			Main.list.setValue("CommandsData", commandsData);
			Main.reg.register(Main.plugin, fakeRegList);
			sender.sendMessage(ChatColor.GREEN + "Registration Successful(Can be used immediately), use /anydescription to set the description!");
		}
		return true;
	}

}
