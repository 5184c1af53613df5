/*
 * Contract for adding configured commands to a server and removing them, with a shared map of
 * built commands and a factory for CounterCommand.
 */
package net.cyviro.moocow9m.SlashAnything.nms;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.plugin.java.JavaPlugin;

public interface CommandRegistrar
{
    /**
     * Keyed by command name; register checks it to reuse a command still registered.
     */
    static Map<String, Command> registeredCommands = new HashMap<>();
    
    /**
     * Needs three or more parts: [0] name, [2] description; the whole array is kept so the command
     * can send its messages.
     */
    static Command createCommand(final String[] definition) {
        return new CounterCommand(definition[0], definition[2], "/" + definition[0], new ArrayList(), definition);
    }
    
    void register(final JavaPlugin plugin, final List<String> list);
    
    void unregister(final JavaPlugin plugin, final List<String> list);
    
    void unregisterAll(final JavaPlugin plugin);
    
    boolean containsCommand(final JavaPlugin plugin, final String name);
}
