/*
 * Handles a permission-checked command that removes every plugin-created command from the server
 * and registers them again through the version-specific registrar chosen at startup.
 */
package net.cyviro.moocow9m.SlashAnything.command;

import net.cyviro.moocow9m.SlashAnything.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Registers the commands again from the current in-memory CommandsData without reading config.yml,
 * unlike the config reload.
 */
public final class ReloadCommand implements CommandExecutor {

	@Override
	public final boolean onCommand(final CommandSender sender, final Command cmd,
			final String name, final String[] args) {
		if (!(sender.isOp() || sender.hasPermission("slashAnything.reload")))
			sender.sendMessage(ChatColor.RED + "You do not have permission to run this command!");
		else {
			// Dropping each name from registeredCommands makes the register call below build fresh
			// commands instead of reusing ones with stale messages.
			Main.reg.unregisterAll(Main.plugin);
			// A null or empty list makes register return without registering anything.
			Main.reg.register(Main.plugin, Main.list.getList("CommandsData"));
			sender.sendMessage(ChatColor.GREEN + "All commands reloaded");
		}
		return true;
	}

}
