/*
 * Connects the command-registration contract to one CraftBukkit build through its command map and
 * help map. register turns each "name:::messages:::description" entry into a command, or reuses
 * one in registeredCommands, and adds a help topic. unregister and unregisterAll remove names from
 * knownCommands and helpTopics by reflection. The methods synchronize on the instance, but
 * registeredCommands is static.
 */
package net.cyviro.moocow9m.SlashAnything.nms.v1_11_R1;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.cyviro.moocow9m.SlashAnything.Main;
import net.cyviro.moocow9m.SlashAnything.nms.CommandRegistrar;

import org.bukkit.command.Command;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.craftbukkit.v1_11_R1.CraftServer;
import org.bukkit.craftbukkit.v1_11_R1.help.SimpleHelpMap;
import org.bukkit.help.GenericCommandHelpTopic;
import org.bukkit.plugin.java.JavaPlugin;

public final class Registers implements CommandRegistrar {
    @Override
    public final synchronized void register(final JavaPlugin javaPlugin, final List list) {
        // A null or empty list does nothing; every entry needs at least three ":::"-separated
        // parts, or split[2] throws ArrayIndexOutOfBoundsException.
        if (list == null || list.isEmpty()) {
            return;
        }
        for (final String s : (List<String>) list) {
            final String[] split = s.split(":::");
            Command command;
            // A name still registered is registered again under the "SlashAnything" prefix with
            // only its description refreshed; its messages stay as first defined.
            if (CommandRegistrar.registeredCommands.containsKey(split[0])) {
                command = CommandRegistrar.registeredCommands.get(split[0]);
                command.setDescription(split[2]);
                ((CraftServer)javaPlugin.getServer()).getCommandMap().register(split[0], "SlashAnything", command);
            }
            else {
                // The name doubles as the fallback prefix, so the command map gains both "name"
                // and "name:name" labels, the two keys unregister later removes.
                command = CommandRegistrar.createCommand(split);
                ((CraftServer)javaPlugin.getServer()).getCommandMap().register(split[0], command);
                // Kept in both maps so a later register reuses it and unregisterAll can find it.
                CommandRegistrar.registeredCommands.put(split[0], command);
                Main.commands.put(split[0], command);
            }
            // Runs per entry, so n entries rebuild aliases and help commands n times.
            javaPlugin.getServer().getHelpMap().addTopic(new GenericCommandHelpTopic(command));
            ((CraftServer)javaPlugin.getServer()).getCommandMap().registerServerAliases();
            ((SimpleHelpMap)javaPlugin.getServer().getHelpMap()).initializeCommands();
        }
    }
    
    @Override
    public final synchronized void unregister(final JavaPlugin javaPlugin, final List list) {
        // Unlike register there is no null or empty check, so a null list throws
        // NullPointerException.
        for (final String s : (List<String>) list) {
            final String[] split = s.split(":::");
            CommandRegistrar.registeredCommands.remove(split[0]);
            // For an unknown name, command is null; getName() then throws inside the try, the
            // error is printed, and help-topic removal still runs.
            final Command command = ((CraftServer)javaPlugin.getServer()).getCommandMap().getCommand(split[0]);
            try {
                // knownCommands is read by reflection and the live map is changed in place;
                // setting the same map back afterwards has no further effect.
                final Field declaredField = SimpleCommandMap.class.getDeclaredField("knownCommands");
                declaredField.setAccessible(true);
                final Map map = (Map) declaredField.get(((CraftServer)javaPlugin.getServer()).getCommandMap());
                map.remove(command.getName());
                map.remove(command.getName() + ":" + command.getName());
                declaredField.set(((CraftServer)javaPlugin.getServer()).getCommandMap(), map);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                final Field declaredField2 = SimpleHelpMap.class.getDeclaredField("helpTopics");
                declaredField2.setAccessible(true);
                final Map map2 = (Map) declaredField2.get(javaPlugin.getServer().getHelpMap());
                // Help topics are keyed by "/" plus the name, so the entry "foo:::..." removes
                // "/foo".
                map2.remove("/" + split[0]);
                declaredField2.set(javaPlugin.getServer().getHelpMap(), map2);
            }
            catch (Exception ex2) {
                ex2.printStackTrace();
            }
        }
    }
    
    @Override
    public final synchronized void unregisterAll(final JavaPlugin javaPlugin) {
        // Main.commands is not changed here. registeredCommands forgets each name, so registering
        // it again creates a new command from its current entry.
        for (final Command command : (Collection<Command>) Main.commands.values()) {
            // Clears the command's link to this map; its labels are removed from knownCommands
            // separately below.
            command.unregister(((CraftServer)javaPlugin.getServer()).getCommandMap());
            // getName() equals the split[0] key register used, since createCommand names the
            // command from it.
            CommandRegistrar.registeredCommands.remove(command.getName());
            try {
                final Field declaredField = SimpleCommandMap.class.getDeclaredField("knownCommands");
                declaredField.setAccessible(true);
                final Map map = (Map) declaredField.get(((CraftServer)javaPlugin.getServer()).getCommandMap());
                map.remove(command.getName());
                map.remove(command.getName() + ":" + command.getName());
                declaredField.set(((CraftServer)javaPlugin.getServer()).getCommandMap(), map);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                final Field declaredField2 = SimpleHelpMap.class.getDeclaredField("helpTopics");
                declaredField2.setAccessible(true);
                final Map map2 = (Map) declaredField2.get(javaPlugin.getServer().getHelpMap());
                map2.remove("/" + command.getName());
                declaredField2.set(javaPlugin.getServer().getHelpMap(), map2);
            }
            catch (Exception ex2) {
                ex2.printStackTrace();
            }
        }
    }
    
    @Override
    public final synchronized boolean containsCommand(final JavaPlugin javaPlugin, final String name) {
        // True for any command the map knows under that label, from any source, not only those
        // created here.
        return ((CraftServer)javaPlugin.getServer()).getCommandMap().getCommand(name) != null;
    }
}
