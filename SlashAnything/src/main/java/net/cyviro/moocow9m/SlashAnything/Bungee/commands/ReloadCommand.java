/*
 * Re-registers every stored response: all of this plugin's commands are unregistered from
 * Main.reg, then the "CommandsData" list already held in Main.list is registered again. The config
 * file is not reread, so unsaved in-memory changes are kept.
 */
package net.cyviro.moocow9m.SlashAnything.Bungee.commands;

import java.util.List;

import net.cyviro.moocow9m.SlashAnything.Bungee.Main;
import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.plugin.Command;

public final class ReloadCommand extends Command{

	public ReloadCommand(String name) { super(name); }

	@SuppressWarnings("unchecked")
	public final void execute(CommandSender sender, String[] args) {
        if(!sender.hasPermission("slashAnything.reload")) {
        	sender.sendMessage(new TextComponent(ChatColor.RED + "You do not have permission to run this command!"));
        	return;
        }

		Main.reg.unregisterAll(Main.plugin);
		Main.reg.register(Main.plugin, (List<String>)Main.list.getList("CommandsData"));
		sender.sendMessage(new TextComponent(ChatColor.GREEN + "All commands reloaded"));
	}
}
