// Stand-in host: the help map of the stand-in Bukkit server. Each
// org.bukkit.craftbukkit.<version>.help.SimpleHelpMap extends it and declares its own helpTopics map.
package stubs;

import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.help.GenericCommandHelpTopic;
import org.bukkit.help.HelpMap;
import org.bukkit.help.HelpTopic;

public abstract class StandInHelpMap implements HelpMap {
    private final StandInServer server;

    protected StandInHelpMap(StandInServer server) {
        this.server = server;
    }

    /**
     * The version's declared helpTopics map, keyed by topic name ("/" and the command's name).
     */
    protected abstract Map<String, HelpTopic> topics();

    @Override
    public void addTopic(HelpTopic topic) {
        topics().put(topic.getName(), topic);
    }

    /**
     * Gives every command of the server's command map that has no topic yet a generic one.
     */
    public void initializeCommands() {
        for (Command command : server.getCommandMap().getCommands()) {
            topics().putIfAbsent("/" + command.getName(), new GenericCommandHelpTopic(command));
        }
    }
}
