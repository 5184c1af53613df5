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
     * Expects at least three parts: name, messages, description.
     */
    static Command createCommand(final String[] s) {
        return new CounterCommand(s[0], s[2], "/" + s[0], new ArrayList(), s);
    }
    
    void register(final JavaPlugin p0, final List<String> p1);
    
    void unregister(final JavaPlugin p0, final List<String> p1);
    
    void unregisterAll(final JavaPlugin p0);
    
    boolean containsCommand(final JavaPlugin p0, final String p1);
}
