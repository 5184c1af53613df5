// Stand-in for the Bukkit API (no Bukkit jar is served): only what the plug-ins and the stand-in host call.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.help.HelpMap;

public interface Server {
    /**
     * Null when no plug-in declared the name in its plugin.yml.
     */
    PluginCommand getPluginCommand(String name);

    boolean dispatchCommand(CommandSender sender, String commandLine);

    HelpMap getHelpMap();

    Collection<? extends Player> getOnlinePlayers();
}
