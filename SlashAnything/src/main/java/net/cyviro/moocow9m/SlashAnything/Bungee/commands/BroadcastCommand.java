/*
 * Looks up a stored response by name and sends it to every connected player. Entries come from the
 * "CommandsData" list in Main.list, each a name and a message joined by ":::". args[0] is matched
 * against the name, and the message is sent with '&' color codes translated.
 */
package net.cyviro.moocow9m.SlashAnything.Bungee.commands;

import java.util.List;

import net.cyviro.moocow9m.SlashAnything.Bungee.Main;
import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public final class BroadcastCommand extends Command {

	public BroadcastCommand(String name) { super(name); }

	@SuppressWarnings("unchecked")
	public final void execute(CommandSender sender, String[] args) {
		if(!sender.hasPermission("slashAnything.broadcast")) {
			sender.sendMessage(new TextComponent(ChatColor.RED + "You do not have permission to run this command!"));
			return;
		}
		
		if(!(args == null) && args.length > 0){
				
			List<String> cmds = null;
		    if((cmds = (List<String>) Main.list.getList("CommandsData")) == null || cmds.isEmpty()) {
		        sender.sendMessage(new TextComponent(ChatColor.RED + "That command does not exist!"));
        	
		    }else {
		            boolean exists = false;
		            String message = "";
		            for(String s : cmds) { 
		                String[] tokens = s.split(":::");
		                // The match is case-sensitive and the whole list is scanned, so if two
		                // entries share a name the later message wins.
		                if(tokens[0].equals(args[0])) {
		                    exists = true;
		                    message = tokens[1];
		                }
		            }
	            if (exists) {
	                sender.sendMessage(new TextComponent(ChatColor.GREEN + "Sending message!"));
		            // A console sender is not one of the proxy's players, so it gets its own copy
		            // here. A player sender is reached by the loop below, and skipping it here
		            // keeps that player from getting two copies.
		            if(!(sender instanceof ProxiedPlayer))
		                sender.sendMessage(new TextComponent(ChatColor.translateAlternateColorCodes('&', message)));
		            for(ProxiedPlayer player : Main.plugin.getProxy().getPlayers()) 
		                player.sendMessage(new TextComponent(ChatColor.translateAlternateColorCodes('&', message)));
	            }else {
        		sender.sendMessage(new TextComponent(ChatColor.RED + "That command does not exist!"));
	            }
		            
            }
		}else {
			sender.sendMessage(new TextComponent(ChatColor.RED + "Usage: /anybroadcast <command name>"));
		}
	}
}
