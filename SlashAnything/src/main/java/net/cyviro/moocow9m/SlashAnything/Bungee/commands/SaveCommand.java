/*
 * Writes the in-memory Main.list to the Main.config file as YAML. This is how additions and
 * deletions made by the other commands, which change only Main.list, are persisted.
 */
package net.cyviro.moocow9m.SlashAnything.Bungee.commands;

import java.io.IOException;

import net.cyviro.moocow9m.SlashAnything.Bungee.Main;
import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.plugin.Command;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

public final class SaveCommand extends Command{

    public SaveCommand(String name) {
        super(name);
	}
    
    public final void execute(CommandSender sender, String[] args) {
        if(!sender.hasPermission("slashAnything.save")) {
        	sender.sendMessage(new TextComponent(ChatColor.RED + "You do not have permission to run this command!"));
        	return;
        }

		// An IOException is printed and the sender is told the config was not saved.
		try {
			ConfigurationProvider.getProvider(YamlConfiguration.class).save(Main.list, Main.config);
		} catch (IOException ex) {
			ex.printStackTrace();
			sender.sendMessage(new TextComponent(ChatColor.RED + "Could not save config!"));
			return;
		}
    	// Reached only when save returned without throwing an IOException.
    	sender.sendMessage(new TextComponent(ChatColor.GREEN + "Config saved!"));
	}
}
