/*
 * Version-specific contract for adding, removing and checking server commands; as an interface
 * field, commands is static and shared by every implementation.
 */
package net.cyviro.moocow9m.AliasMaker.nms;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.plugin.java.JavaPlugin;

public interface CommandBridge {
    Map<String, Command> commands = new HashMap<>();

    void register(JavaPlugin javaPlugin, Command command);

    void unregister(JavaPlugin javaPlugin, String commandName);

    boolean containsCommand(JavaPlugin javaPlugin, String commandName);
}
