/*
 * Adds a named text response and registers it at once through Main.reg. The first argument becomes
 * a lowercased name and the rest become the response. The pair is appended to "CommandsData" in
 * Main.list, where it stays in memory until the config is saved.
 */
package net.cyviro.moocow9m.SlashAnything.Bungee.commands;

import java.util.ArrayList;
import java.util.List;

import net.cyviro.moocow9m.SlashAnything.Bungee.Main;
import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.plugin.Command;

public final class ConfigCommand extends Command {

    public ConfigCommand(String name) { super(name); }
        
    @SuppressWarnings("unchecked")
    public final void execute(CommandSender sender, String[] args) {
        if(!sender.hasPermission("slashAnything.anyConfig")) {
        	sender.sendMessage(new TextComponent(ChatColor.RED + "You do not have permission to run this command!"));
        	return;
        }

        if((args != null) && args.length > 1) {
            args[0] = args[0].toLowerCase();
            StringBuilder sb = new StringBuilder();

            // Joins the remaining arguments with single spaces; args.length > 1 guarantees at
            // least one was appended, so deleting the trailing space never hits an empty builder.
            // For example, "/anyconfig Hi &aHello there" stores "hi:::&aHello there".
            for(int i = 1; i < args.length; i++) 
                sb.append(args[i]).append(" ");
			sb.deleteCharAt(sb.length() - 1);

			// Stored as "name:::response"
			String c = args[0].toLowerCase() + ":::" + sb.toString();

			ArrayList<String> oneItem = new ArrayList<String>();
			oneItem.add(c);
			
			List<String> CMDdata = null;
		    if((CMDdata = (List<String>) Main.list.getList("CommandsData")) == null || CMDdata.isEmpty()) {
		        CMDdata = new ArrayList<String>();
		    }    

			// Checked against the names already in Main.commands, so a taken name is neither
			// stored nor registered.
			if(Main.commands.containsKey(args[0])) {
				sender.sendMessage(new TextComponent(ChatColor.RED + "Command already exists! Use /anydelete to remove(If owned by this plugin)."));
				return;
			}

			CMDdata.add(c);
			Main.list.set("CommandsData", CMDdata);
			// Only the new entry is passed, so commands already registered are left untouched.
			Main.reg.register(Main.plugin, oneItem);
			sender.sendMessage(new TextComponent(ChatColor.GREEN + "Registration Successful(Can be used immediately)"));
        }else {
            sender.sendMessage(new TextComponent(ChatColor.RED + "Usage: /anyconfig <command name> <command return>"));
        }
    }
}
