/*
 * Reloads the YAML file Main.config into a fresh Main.list, replacing the in-memory data, then
 * re-registers all commands from its "CommandsData" list. Changes made since the last save are
 * discarded. It is gated by the same "slashAnything.save" permission as the save command.
 */
package net.cyviro.moocow9m.SlashAnything.Bungee.commands;

import java.io.IOException;
import java.util.List;

import net.cyviro.moocow9m.SlashAnything.Bungee.Main;
import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.plugin.Command;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

public final class ReloadConfigCommand extends Command{

    public ReloadConfigCommand(String name) { super(name); }

	@SuppressWarnings("unchecked")
	public final void execute(CommandSender sender, String[] args) {
        if(!sender.hasPermission("slashAnything.save")) {
        	sender.sendMessage(new TextComponent(ChatColor.RED + "You do not have permission to run this command!"));
        	return;
        }

		// If loading fails, the stack trace is printed, the sender is told, and Main.list and the
		// registered commands stay as they were.
		try {
			// Loading happens before anything is unregistered, so a failed load can return without
			// leaving the plugin with no commands.
			Main.list = ConfigurationProvider.getProvider(YamlConfiguration.class).load(Main.config);
		} catch (IOException e) {
			e.printStackTrace();
			sender.sendMessage(new TextComponent(ChatColor.RED + "Could not reload config!"));
			return;
		}                    
		
		Main.reg.unregisterAll(Main.plugin);
		Main.reg.register(Main.plugin, (List<String>)Main.list.getList("CommandsData"));
		sender.sendMessage(new TextComponent(ChatColor.GREEN + "Config and commands reloaded."));
	}
}
