/*
 * Creates a configured command from its arguments. The first argument is lowercased and becomes
 * the name; the rest, joined by single spaces, becomes the text. It is stored as
 * "name:::text:::not set", where the third field is the description that /anydescription later
 * replaces. The entry is added to "CommandsData" and registered through Main.reg at once, so it
 * works before any save or reload.
 */
package net.cyviro.moocow9m.SlashAnything.Commands;

import java.util.ArrayList;
import java.util.List;

import net.cyviro.moocow9m.SlashAnything.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public final class AnyConfig implements CommandExecutor {

	@Override
	public final boolean onCommand(CommandSender commandSender, Command command, String label, String[] args){
		
		if(commandSender.isOp() || commandSender.hasPermission("slashAnything.anyConfig")){
			// At least a name and one word of text are needed, otherwise Bukkit shows the usage.
			if(args == null || args.length <= 1){
				return false;
			}
			args[0] = args[0].toLowerCase();
			final StringBuilder descr = new StringBuilder();
			for(int i = 1; i < args.length; i++){
				descr.append(args[i]).append(" ");
			}
			// Drops the trailing space, so args {"Hi","hello","world"} give "hi:::hello
			// world:::not set".
			descr.deleteCharAt(descr.length() - 1);
			final String entry = args[0].toLowerCase() + ":::" + descr.toString() + ":::not set";
			List<String> cmds = new ArrayList<>();
			cmds.add(entry);
			List<String> real = (List<String>) Main.list.getList("CommandsData");
			// A missing key starts a fresh list, which setValue below stores under "CommandsData".
			if(real == null || real.isEmpty()){
				real = new ArrayList<>();
			}
			// Checked before the list is changed, so a taken name leaves the config untouched.
			if(Main.reg.containsCommand(Main.plugin, args[0])){
				commandSender.sendMessage(ChatColor.RED + "Command already exists! Use /anydelete to remove(If owned by this plugin).");
				return true;
			}
			real.add(entry);
			Main.list.setValue("CommandsData", real);
			
			// cmds holds only the new entry, so existing registrations are not touched.
			Main.reg.register(Main.plugin, cmds);
			commandSender.sendMessage(ChatColor.GREEN + "Registration Successful(Can be used immediately), use /anydescription to set the description!");
		}else{
			commandSender.sendMessage(ChatColor.RED + "You do not have permission to run this command!");
		}
		
		return true;
		
	}
	
}
