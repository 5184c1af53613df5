// Stand-in for the Bukkit API (no Bukkit jar is served): only what the plug-ins and the stand-in host call.
package org.bukkit.help;

public abstract class HelpTopic {
    protected String name;
    protected String shortText;

    public String getName() {
        return name;
    }
}
