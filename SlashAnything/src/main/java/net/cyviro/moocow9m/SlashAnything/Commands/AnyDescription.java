/*
 * Sets the description of a configured command. Each entry whose name equals the first argument is
 * rebuilt as "name:::text:::description" from the remaining arguments, registered again through
 * Main.reg and swapped into "CommandsData". The list is written back after the loop whether or not
 * a match was found. It shares slashAnything.anyConfig with /anyconfig.
 */
package net.cyviro.moocow9m.SlashAnything.Commands;

import java.util.ArrayList;
import java.util.List;

import net.cyviro.moocow9m.SlashAnything.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public final class AnyDescription implements CommandExecutor {

	@Override
	public final boolean onCommand(CommandSender commandSender, Command command, String label, String[] args){
		
		if(commandSender.isOp() || commandSender.hasPermission("slashAnything.anyConfig")){
			// Needs a name plus at least one word of description.
			if(args == null || args.length <= 1){
				return false;
			}
			final List<String> real = (List<String>) Main.list.getList("CommandsData");
			if(real == null || real.isEmpty()){
				commandSender.sendMessage(ChatColor.RED + "That command does not exist!");
				return true;
			}
			boolean found = false;
			// iterate a copy, the list itself is changed inside the loop
			for(final String s : new ArrayList<>(real)){
				final String[] bits = s.split(":::");
				if(bits[0].equals(args[0])){
					found = true;
					final StringBuilder descr = new StringBuilder();
					for(int i = 1; i < args.length; i++){
						descr.append(args[i]).append(" ");
					}
					descr.deleteCharAt(descr.length() - 1);
					// The text field is kept and only the third field is replaced: "hi:::hello
					// world:::not set" with args {"hi","Says","hi"} becomes "hi:::hello
					// world:::Says hi".
					final String newS = bits[0].toLowerCase() + ":::" + bits[1] + ":::" + descr.toString();
					List<String> cmds = new ArrayList<>();
					cmds.add(newS);
					// Unregistering before registering lets the command be registered again from
					// the new entry string.
					Main.reg.unregister(Main.plugin, cmds);
					Main.reg.register(Main.plugin, cmds);
					// Remove then add, so an edited entry moves to the end of the list.
					real.remove(s);
					real.add(newS);
				}
			}
			// Written even without a match, which then stores the list unchanged.
			Main.list.setValue("CommandsData", real);
			
			if(found){
				commandSender.sendMessage(ChatColor.GREEN + "Description updated successfully");
			}else{
				commandSender.sendMessage(ChatColor.RED + "That command does not exist!");
			}
		}else{
			commandSender.sendMessage(ChatColor.RED + "You do not have permission to run this command!");
		}
		
		return true;
		
	}
	
}
