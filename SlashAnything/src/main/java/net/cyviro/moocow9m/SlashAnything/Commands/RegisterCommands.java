/*
 * Re-registers every configured command from the in-memory Main.list without reading config.yml.
 * It is gated by slashAnything.reload.
 */
package net.cyviro.moocow9m.SlashAnything.Commands;

import java.util.List;

import net.cyviro.moocow9m.SlashAnything.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public final class RegisterCommands implements CommandExecutor {

	@Override
	public final boolean onCommand(CommandSender commandSender, Command command, String label, String[] args){

		if(commandSender.isOp() || commandSender.hasPermission("slashAnything.reload")){
			// All of the plugin's registrations are dropped first, so names that are no longer in
			// "CommandsData" do not stay registered.
			Main.reg.unregisterAll(Main.plugin);
			Main.reg.register(Main.plugin, (List<String>) Main.list.getList("CommandsData"));
			commandSender.sendMessage(ChatColor.GREEN + "All commands reloaded");
		}else{
			commandSender.sendMessage(ChatColor.RED + "You do not have permission to run this command!");
		}

		return true;

	}

}
