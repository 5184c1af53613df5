/*
 * Deletes a configured command by name. Each "CommandsData" entry whose first ":::" field equals
 * the argument is unregistered through Main.reg, and its lowercased name is removed from
 * Main.commands. After the loop the last matching string is taken out of the list, and the list is
 * written back to Main.list.
 */
package net.cyviro.moocow9m.SlashAnything.Commands;

import java.util.ArrayList;
import java.util.List;

import net.cyviro.moocow9m.SlashAnything.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public final class AnyDelete implements CommandExecutor {

	@Override
	public final boolean onCommand(CommandSender commandSender, Command command, String label, String[] args){
		
		if(commandSender.isOp() || commandSender.hasPermission("slashAnything.delete")){
			if(args == null || args.length <= 0){
				return false;
			}
			List<String> real = (List<String>) Main.list.getList("CommandsData");
			if(real == null || real.isEmpty()){
				commandSender.sendMessage(ChatColor.RED + "That command does not exist!");
				return true;
			}
			boolean found = false;
			String remove = "";
			for(String s : real){
				String[] bits = s.split(":::");
				// Case-sensitive, so "Hi" does not match a stored "hi".
				if(bits[0].equals(args[0])){
					found = true;
					remove = s;
					List<String> r = new ArrayList<>();
					r.add(s);
					// unregister takes a list, so the single entry is wrapped in one.
					Main.reg.unregister(Main.plugin, r);
					Main.commands.remove(bits[0].toLowerCase());
				}
			}
			
			if(found){
				// Removal waits until after the for-each, because changing real while iterating
				// over it would break the iteration.
				real.remove(remove);
				Main.list.setValue("CommandsData", real);
				commandSender.sendMessage(ChatColor.GREEN + "Command removed!");
			}else{
				// Also reached when the list has entries but none has this name.
				commandSender.sendMessage(ChatColor.RED + "That command does not exist!");
			}
		}else{
			commandSender.sendMessage(ChatColor.RED + "You do not have permission to run this command!");
		}
		
		return true;
		
	}
	
}
