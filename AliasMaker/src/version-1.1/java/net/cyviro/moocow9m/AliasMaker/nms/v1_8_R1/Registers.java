package net.cyviro.moocow9m.AliasMaker.nms.v1_8_R1;

import java.lang.reflect.Field;
import java.util.Map;

import net.cyviro.moocow9m.AliasMaker.nms.CommandRegistrar;

import org.bukkit.command.Command;
import org.bukkit.craftbukkit.v1_8_R1.CraftServer;
import org.bukkit.plugin.java.JavaPlugin;

public class Registers implements CommandRegistrar {

    /**
     * The command's own name is passed as the fallback prefix, so it is also known as "name:name".
     */
    public void register(JavaPlugin plugin, Command command) {
        ((CraftServer) plugin.getServer()).getCommandMap().register(command.getName(), command);
    }

    public void unregister(JavaPlugin plugin, String commandName) {
        Command command = ((CraftServer) plugin.getServer()).getCommandMap().getCommand(commandName);
        // A name the map does not know, such as an alias that only a reloaded config holds, has
        // nothing to unregister.
        if (command == null) return;
        // This detaches the command from the map, but its entry stays until it is removed below.
        command.unregister(((CraftServer) plugin.getServer()).getCommandMap());

        // The command map exposes no removal method, so drop the entry from its internal map
        try {
            Field f = ((CraftServer) plugin.getServer()).getCommandMap().getClass().getDeclaredField("knownCommands");
            f.setAccessible(true);
            Map<String, Command> m = (Map<String, Command>) f.get(((CraftServer) plugin.getServer()).getCommandMap());
            // The key is the command's own name, not the name passed in. The map keeps names in
            // lower case, and the "name:name" entry from register goes as well.
            String key = command.getName().toLowerCase();
            m.remove(key);
            m.remove(key + ":" + key);
            f.set(((CraftServer) plugin.getServer()).getCommandMap(), m);
        } catch (Exception e) {
            // A failed reflective removal is only printed, and the command stays detached by the
            // call above.
            e.printStackTrace();
        }
    }

    public boolean containsCommand(JavaPlugin plugin, String commandName) {
        // True for any name the map resolves, including aliases and other plugins' commands.
        return ((CraftServer) plugin.getServer()).getCommandMap().getCommand(commandName) != null;
    }
}
