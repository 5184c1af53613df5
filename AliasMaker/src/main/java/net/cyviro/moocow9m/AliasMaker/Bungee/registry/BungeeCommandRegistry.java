/*
 * Registers a command with the proxy's plugin manager and also keeps it in the public commands
 * map, keyed by its lower-cased name.
 */
package net.cyviro.moocow9m.AliasMaker.Bungee.registry;

import java.util.HashMap;
import java.util.Map;

import net.md_5.bungee.api.plugin.Command;
import net.md_5.bungee.api.plugin.Plugin;

public final class BungeeCommandRegistry {

  public Map commands = new HashMap();

  public final void register(Plugin instance, Command cmd) {
    instance.getProxy().getPluginManager().registerCommand(instance, cmd);
    this.commands.put(cmd.getName().toLowerCase(), cmd);
  }
}
