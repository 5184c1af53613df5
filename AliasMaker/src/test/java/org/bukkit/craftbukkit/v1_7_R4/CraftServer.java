package org.bukkit.craftbukkit.v1_7_R4;

import org.bukkit.help.HelpMap;

import stubs.StandInServer;

/**
 * A server of a version that AliasMaker does not support.
 */
public class CraftServer extends StandInServer {
    @Override
    public HelpMap getHelpMap() {
        return null;
    }
}
