/*
 * Abstracts registering, unregistering and checking for Bukkit commands by name on behalf of a
 * plugin.
 */
package net.cyviro.moocow9m.AliasMaker.nms;

import org.bukkit.command.Command;
import org.bukkit.plugin.java.JavaPlugin;

public interface CommandRegistrar {

  void register(JavaPlugin plugin, Command command);

  void unregister(JavaPlugin plugin, String commandName);

  boolean containsCommand(JavaPlugin plugin, String commandName);
}
