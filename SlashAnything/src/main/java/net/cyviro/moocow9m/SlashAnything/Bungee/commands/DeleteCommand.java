/*
 * Removes a stored response by name. It unregisters matching entries from Main.reg and
 * Main.commands, drops the entry from "CommandsData", and then drops any usage counter kept for
 * that name in "CommandCounter". Both lists are written back into Main.list only, so the removal
 * reaches disk after a save.
 */
package net.cyviro.moocow9m.SlashAnything.Bungee.commands;

import java.util.ArrayList;
import java.util.List;

import net.cyviro.moocow9m.SlashAnything.Bungee.Main;
import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.plugin.Command;

public final class DeleteCommand extends Command{
    
    public DeleteCommand(String name) { super(name); }

    @SuppressWarnings("unchecked")
    public final void execute(CommandSender sender, String[] args) {
        if(!sender.hasPermission("slashAnything.delete")) {
        	sender.sendMessage(new TextComponent(ChatColor.RED + "You do not have permission to run this command!"));
        	return;
        }
        
        if(!(args == null) && args.length > 0){
            
            List<String> cmds = null;
	        if((cmds = (List<String>) Main.list.getList("CommandsData")) == null || cmds.isEmpty()) {
	            sender.sendMessage(new TextComponent(ChatColor.RED + "That command does not exist!"));
	    }else {
                boolean exists = false;
                String entry = "";
                for(String s : cmds) { 
                    String[] tokens = s.split(":::");
                    // The match is case-sensitive, and ConfigCommand lowercases the names it
                    // stores, so an argument with capitals does not find those entries.
                    if(tokens[0].equals(args[0])) {
        				exists = true;
        				entry = s;
						ArrayList<String> oneItem = new ArrayList<String>();
						oneItem.add(tokens[0]);
						// Each match is unregistered and dropped from Main.commands. entry keeps
						// only the last matched entry, so only that entry is removed from the
						// stored list.
						Main.reg.unregister(Main.plugin, oneItem);
						Main.commands.remove(tokens[0].toLowerCase());
                    }
                }
               
                if (exists) {
                	// List.remove(Object) removes the first element equal to this exact string.
                	cmds.remove(entry);
                	Main.list.set("CommandsData", cmds);

		            List<String> CMDCounterList = null;
				    // A missing or empty counter list becomes a new empty list, so the loop below
				    // simply finds nothing.
				    if((CMDCounterList = (List<String>) Main.list.getList("CommandCounter")) == null || CMDCounterList.isEmpty()) {
				        CMDCounterList = new ArrayList<String>();
				    }
				    
					boolean found = false;
      				String counterEntry = "";
      				for(String cmdCount : CMDCounterList)
      				{
        				String[] token = cmdCount.split(":::");
        				// Counter names are matched case-insensitively against the removed entry's
        				// name; as with the commands, only the last matching counter entry is
        				// removed.
        				if(token[0].equalsIgnoreCase(entry.split(":::")[0]))
        				{
        					found = true;
        					counterEntry = cmdCount;
        				}
      				}

      				if(found)
      				{
      				    CMDCounterList.remove(counterEntry);
                	    Main.list.set("CommandCounter", CMDCounterList);
                	    // This line is sent only when a counter existed; the "Command removed!"
                	    // line follows either way.
                	    sender.sendMessage(new TextComponent(ChatColor.GREEN + "Command Stats removed!"));
                    }

						sender.sendMessage(new TextComponent(ChatColor.GREEN + "Command removed!"));
                }else {
            		sender.sendMessage(new TextComponent(ChatColor.RED + "That command does not exist!"));
                }
                    
                }
        }else {
            sender.sendMessage(new TextComponent(ChatColor.RED + "Usage: /anydelete <command name>"));
        }
    }
}
