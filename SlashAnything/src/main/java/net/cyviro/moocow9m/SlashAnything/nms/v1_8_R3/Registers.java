/*
 * Adds and removes plugin-defined commands on a running CraftBukkit server, keeping its command
 * map, its help map, registeredCommands and Main.commands in step. Each list entry holds parts
 * separated by ":::" with the command name first. register builds or reuses a Command for each
 * entry, while unregister and unregisterAll clear the private command and help tables through
 * reflection. All four methods are synchronized, so calls on one instance never overlap.
 */
package net.cyviro.moocow9m.SlashAnything.nms.v1_8_R3;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import net.cyviro.moocow9m.SlashAnything.Main;
import net.cyviro.moocow9m.SlashAnything.nms.CommandRegistrar;

import org.bukkit.command.SimpleCommandMap;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.help.SimpleHelpMap;
import org.bukkit.help.GenericCommandHelpTopic;
import org.bukkit.plugin.java.JavaPlugin;

@SuppressWarnings ("unchecked")
public final class Registers implements CommandRegistrar
{

	@Override
	public final synchronized void register(JavaPlugin pl, List<String> commandInfo)
	{
		if (commandInfo == null || commandInfo.isEmpty()) return;
		
		for (String info : commandInfo)
		{
			// For "hello:::x:::Says hi" the parts are "hello", "x" and "Says hi"; part 0 keys the
			// tables and the command map, and part 2 is the description.
			String[] split = info.split(":::");
			
			org.bukkit.command.Command c = null;
			// A name still registered reuses its Command and only updates the description. This branch
			// needs at least three parts, or indexing throws.
			if (registeredCommands.containsKey(split[0]))
			{
				c = registeredCommands.get(split[0]);
				c.setDescription(split[2]);
				
				((CraftServer) pl.getServer()).getCommandMap().register(
						split[0], "SlashAnything", c);
			}
			else
			{
				// A new Command is built from all parts and registered with its own name as the
				// fallback prefix, so the map also holds it as "hello:hello", the second key
				// unregister removes.
				c = CommandRegistrar.createCommand(split);
				((CraftServer) pl.getServer()).getCommandMap().register(split[0], c);
				registeredCommands.put(split[0], c);
				Main.commands.put(split[0], c);
			}
			
			// The help topic, server aliases and help index are refreshed after every entry rather
			// than once per list.
			pl.getServer().getHelpMap().addTopic(new GenericCommandHelpTopic(c));
			((CraftServer) pl.getServer()).getCommandMap().registerServerAliases();
			((SimpleHelpMap) pl.getServer().getHelpMap()).initializeCommands();
		}
	}
	
	@Override
	public final synchronized void unregister(JavaPlugin pl, List<String> commandInfo)
	{
		org.bukkit.command.Command c = null;
		for (String cmdInfo : commandInfo)
		{
			String[] split = cmdInfo.split(":::");
			registeredCommands.remove(split[0]);
			
			// When no command answers to this name, c is null, c.getName() below throws inside the
			// try, the trace is printed and the help step still runs.
			c = ((CraftServer) pl.getServer()).getCommandMap().getCommand(split[0]);
			
			// The command map keeps its registry in a private field
			try
			{
				Field commands = SimpleCommandMap.class.getDeclaredField(
						"knownCommands");
				commands.setAccessible(true);
				Map<String, org.bukkit.command.Command> publicCommands = (Map<String, org.bukkit.command.Command>) commands
						.get(((CraftServer) pl.getServer()).getCommandMap());
				publicCommands.remove(c.getName());
				publicCommands.remove(c.getName() + ":" + c.getName());
				commands.set(((CraftServer) pl.getServer()).getCommandMap(), publicCommands);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			
			// Help topics are likewise private to the help map
			try
			{
				Field helpCommands = SimpleHelpMap.class.getDeclaredField("helpTopics");
				helpCommands.setAccessible(true);
				Map<String, org.bukkit.help.HelpTopic> topics = (Map<String, org.bukkit.help.HelpTopic>) helpCommands
						.get(pl.getServer().getHelpMap());
				// Help topics are keyed with a leading slash, e.g. "/hello".
				topics.remove("/" + split[0]);
				helpCommands.set(pl.getServer().getHelpMap(), topics);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public final synchronized void unregisterAll(JavaPlugin pl)
	{
		// Main.commands is only read here, so its entries remain after the loop; c.unregister
		// detaches each command before the private tables are cleaned by name.
		for (org.bukkit.command.Command c : Main.commands.values())
		{
			c.unregister(((CraftServer) pl.getServer()).getCommandMap());
			registeredCommands.remove(c.getName());
			
			try
			{
				Field commands = SimpleCommandMap.class.getDeclaredField(
						"knownCommands");
				commands.setAccessible(true);
				Map<String, org.bukkit.command.Command> publicCommands = (Map<String, org.bukkit.command.Command>) commands
						.get(((CraftServer) pl.getServer()).getCommandMap());
				publicCommands.remove(c.getName());
				publicCommands.remove(c.getName() + ":" + c.getName());
				commands.set(((CraftServer) pl.getServer()).getCommandMap(), publicCommands);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			
			try
			{
				Field helpCommands = SimpleHelpMap.class.getDeclaredField("helpTopics");
				helpCommands.setAccessible(true);
				Map<String, org.bukkit.help.HelpTopic> topics = (Map<String, org.bukkit.help.HelpTopic>) helpCommands
						.get(pl.getServer().getHelpMap());
				topics.remove("/" + c.getName());
				helpCommands.set(pl.getServer().getHelpMap(), topics);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public final synchronized boolean containsCommand(JavaPlugin pl, String command)
	{
		// True when the map resolves the label to any command, whether or not this plugin
		// registered it.
		if (((CraftServer) pl.getServer()).getCommandMap().getCommand(command) != null)
			return true;
		else return false;
	}
}
