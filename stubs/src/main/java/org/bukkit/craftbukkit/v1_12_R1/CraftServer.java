// Stand-in for CraftBukkit v1_12_R1 (no server jar is served): the stand-in server of that version.
package org.bukkit.craftbukkit.v1_12_R1;

import org.bukkit.craftbukkit.v1_12_R1.help.SimpleHelpMap;

import stubs.StandInServer;

public class CraftServer extends StandInServer {
    private final SimpleHelpMap helpMap = new SimpleHelpMap(this);

    @Override
    public SimpleHelpMap getHelpMap() {
        return helpMap;
    }
}
