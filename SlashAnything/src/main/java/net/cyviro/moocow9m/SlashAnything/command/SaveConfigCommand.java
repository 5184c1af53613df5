/*
 * Writes the in-memory Main.list data, including commands and counters changed since the last
 * load, through its save method; it needs the same "slashAnything.save" permission as reloading.
 */
package net.cyviro.moocow9m.SlashAnything.command;

import net.cyviro.moocow9m.SlashAnything.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public final class SaveConfigCommand implements CommandExecutor {

	@Override
	public final boolean onCommand(final CommandSender sender, final Command cmd, final String name,
			final String[] args) {
		if (!(sender.isOp() || sender.hasPermission("slashAnything.save")))
			sender.sendMessage(ChatColor.RED + "You do not have permission to run this command!");
		else {
			Main.list.save();
			sender.sendMessage(ChatColor.GREEN + "Config saved!");
		}
		return true;
	}

}
