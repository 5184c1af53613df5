// Stand-in for the Bukkit API (no Bukkit jar is served): only what the plug-ins and the stand-in host call.
package org.bukkit.plugin;

import org.bukkit.Server;

public interface Plugin {
    Server getServer();
}
