/*
 * Lists a usage count for each name in Main.commands, read from the "CommandCounter" list in
 * Main.list, where each entry is a name and a count joined by ":::". A name with no counter entry
 * is reported as 0.
 */
package net.cyviro.moocow9m.SlashAnything.Bungee.commands;

import java.util.ArrayList;
import java.util.List;

import net.cyviro.moocow9m.SlashAnything.Bungee.Main;
import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.plugin.Command;

public final class StatsCommand extends Command{
    
    public StatsCommand(String name) { super(name); }
    
    @SuppressWarnings("unchecked")
    public final void execute(CommandSender sender, String[] args) {
	       if(!sender.hasPermission("slashAnything.stats")) {
        	sender.sendMessage(new TextComponent(ChatColor.RED + "You do not have permission to run this command!"));
        	return;
        }
    
        // No return follows, but with an empty map the loop below has nothing to visit, so this
        // message is the only output.
        if(Main.commands.isEmpty()) 
        	sender.sendMessage(new TextComponent(ChatColor.RED + "No commands registered"));
                
        List<String> CMDData = null;
        if((CMDData = (List<String>) Main.list.getList("CommandCounter")) == null || CMDData.isEmpty()) {
            CMDData = new ArrayList<String>();
        }        
        
        for(String command : Main.commands.keySet()) {
            boolean found = false;
            
            for(String cmdCount : CMDData) {
                String[] token = cmdCount.split(":::");
                // The match is exact and case-sensitive, and every matching counter entry prints
                // its own line; for example, "hi:::5" gives "hi: 5".
                if(token[0].equals(command)) {
                    found = true;
                    sender.sendMessage(new TextComponent(ChatColor.GREEN + command + ": " + token[1]));
                }
            }
            
            if(!found)
            	sender.sendMessage(new TextComponent(ChatColor.GREEN + command + ": " + 0));
        }
    }
}
