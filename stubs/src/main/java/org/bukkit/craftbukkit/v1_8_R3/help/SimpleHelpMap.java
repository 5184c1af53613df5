// Stand-in for CraftBukkit v1_8_R3 (no server jar is served): the help map of the stand-in server.
package org.bukkit.craftbukkit.v1_8_R3.help;

import java.util.Map;
import java.util.TreeMap;

import org.bukkit.help.HelpTopic;

import stubs.StandInHelpMap;
import stubs.StandInServer;

public class SimpleHelpMap extends StandInHelpMap {
    private Map<String, HelpTopic> helpTopics = new TreeMap<>();

    public SimpleHelpMap(StandInServer server) {
        super(server);
    }

    @Override
    protected Map<String, HelpTopic> topics() {
        return helpTopics;
    }
}
