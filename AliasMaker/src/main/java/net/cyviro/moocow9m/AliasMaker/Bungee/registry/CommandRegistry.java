/*
 * Registers a proxy command with the plugin manager and keeps it in a map keyed by lower-cased
 * name, so a later command of the same name replaces the entry.
 */
package net.cyviro.moocow9m.AliasMaker.Bungee.registry;

import java.util.HashMap;
import java.util.Map;

import net.md_5.bungee.api.plugin.Command;
import net.md_5.bungee.api.plugin.Plugin;

public final class CommandRegistry {
    public final Map commands = new HashMap<>();

    public final void register(Plugin plugin, Command command) {
        plugin.getProxy().getPluginManager().registerCommand(plugin, command);
        this.commands.put(command.getName().toLowerCase(), command);
    }
}
