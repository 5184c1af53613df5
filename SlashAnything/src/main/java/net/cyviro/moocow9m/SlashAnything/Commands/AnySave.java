package net.cyviro.moocow9m.SlashAnything.Commands;

import net.cyviro.moocow9m.SlashAnything.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Writes the current config through save and leaves registered commands as they are. It
 * shares "slashAnything.save" with /anyreload.
 */
public final class AnySave implements CommandExecutor {

	@Override
	public final boolean onCommand(CommandSender commandSender, Command command, String label, String[] args){
		
		if(commandSender.isOp() || commandSender.hasPermission("slashAnything.save")){
			Main.list.save();
			commandSender.sendMessage(ChatColor.GREEN + "Config saved!");
		}else{
			commandSender.sendMessage(ChatColor.RED + "You do not have permission to run this command!");
		}
	
		return true;
		
	}
	
}
