/*
 * Rebuilds state from disk: loads config.yml through Config into Main.list, replacing the
 * in-memory data. It then asks Main.reg to unregister all commands and registers those listed
 * under "CommandsData" again.
 */
package net.cyviro.moocow9m.SlashAnything.command;

import net.cyviro.moocow9m.SlashAnything.Config;
import net.cyviro.moocow9m.SlashAnything.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public final class ReloadConfigCommand implements CommandExecutor {

	@Override
	public final boolean onCommand(final CommandSender sender, final Command cmd, final String name,
			final String[] args) {
		if (!(sender.isOp() || sender.hasPermission("slashAnything.save")))
			sender.sendMessage(ChatColor.RED + "You do not have permission to run this command!");
		else {
			Config conf = new Config(Main.plugin);
			Main.list = conf.load("config.yml", new String[] {
				"Plugin SlashAnything by ExampleAuthor",
				"This is normally generated/altered by the command /anyconfig",
			});
			// Unregistering before registering keeps the live commands in step with the freshly
			// loaded list.
			Main.reg.unregisterAll(Main.plugin);
			Main.reg.register(Main.plugin, Main.list.getList("CommandsData"));
			sender.sendMessage(ChatColor.GREEN + "Config and commands reloaded.");
		}
		return true;
	}

}
