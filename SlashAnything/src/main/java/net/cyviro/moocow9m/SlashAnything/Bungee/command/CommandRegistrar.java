package net.cyviro.moocow9m.SlashAnything.Bungee.command;

import java.util.Collection;
import java.util.List;

import net.cyviro.moocow9m.SlashAnything.Bungee.Main;
import net.md_5.bungee.api.plugin.Command;
import net.md_5.bungee.api.plugin.Plugin;

/**
 * Builds proxy commands from stored entries of the form "name:::text:::description" and tracks
 * each one in Main.commands under its name.
 */
public final class CommandRegistrar {
	
	/**
	 * Registers all commands contained within the given List
	 * @param plugin Plugin instance to register under
	 * @param commands List of commands to register
	 */
	public final void register(final Plugin plugin, final List commands) {
		// A null or empty list registers nothing.
		if(commands == null || commands.isEmpty())
			return;
		for (Object commandO : commands) {
			String command = (String) commandO;
			// The first part becomes the command name and map key; the whole split array goes to
			// the command so it can read the text part.
			String[] split = command.split(":::");
			final Command bungeeCommand = new CountingCommand(this, split[0], split);
			plugin.getProxy().getPluginManager().registerCommand(plugin, bungeeCommand);
			Main.commands.put(split[0], bungeeCommand);
		}
	}
	
	/**
	 * Unregisters the specified commands
	 * @param plugin Plugin instance to use for unregistering
	 * @param commands List of commands to unregister
	 */
	public static void unregister(final Plugin plugin, final List commands) {
		// Unlike register, this list must not be null.
		if(commands.isEmpty())
			return;
		for (Object s : commands)
			plugin.getProxy().getPluginManager().unregisterCommand(Main.commands.get((String) s));
	}
	
	/**
	 * Unregisters all commands held in Main.commands
	 * @param plugin Plugin instance to use for unregistering
	 */
	public static void unregisterAll(final Plugin plugin) {
		// Main.commands is not cleared here, so its entries stay after unregistering and are
		// overwritten when the same names are registered again.
		for (final Command c : Main.commands.values()) {
			plugin.getProxy().getPluginManager().unregisterCommand(c);
		}
	}
	
}
