/*
 * Runs under slashAnything.save, the same permission as /anysave. Main.list is replaced first, so
 * the unregisterAll and register that follow read the freshly loaded "CommandsData" and not the
 * previous in-memory list.
 */
package net.cyviro.moocow9m.SlashAnything.Commands;

import java.util.List;

import net.cyviro.moocow9m.SlashAnything.Config;
import net.cyviro.moocow9m.SlashAnything.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * This class is the command that reloads the config and re-registers the commands stored in it. 
 *
 */
public final class AnyReload implements CommandExecutor {
	
	@Override
	public final boolean onCommand(CommandSender commandSender, Command command, String label, String[] args){
		
		if(commandSender.isOp() || commandSender.hasPermission("slashAnything.save")){
			final Config manager = new Config(Main.plugin);
			// The string array supplies the header lines that Config.load gets for config.yml.
			Main.list = manager.load("config.yml", new String[]{"Plugin SlashAnything by PluginAuthor", "This is normally generated/altered by the command /anyconfig"});
			// Everything is unregistered before re-registering, so entries missing from the
			// reloaded file stop working.
			Main.reg.unregisterAll(Main.plugin);
			Main.reg.register(Main.plugin, (List<String>) Main.list.getList("CommandsData"));
			commandSender.sendMessage(ChatColor.GREEN + "Config and commands reloaded.");
		}else{
			commandSender.sendMessage(ChatColor.RED + "You do not have permission to run this command!");
		}
	
		return true;
	}
	
}
