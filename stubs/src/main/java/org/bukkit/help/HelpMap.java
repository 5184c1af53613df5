// Stand-in for the Bukkit API (no Bukkit jar is served): only what the plug-ins and the stand-in host call.
package org.bukkit.help;

public interface HelpMap {
    /**
     * A topic of the same name is replaced.
     */
    void addTopic(HelpTopic topic);
}
