// Stand-in for the Bukkit API (no Bukkit jar is served): only what the plug-ins and the stand-in host call.
package org.bukkit.command;

import java.util.List;

public abstract class Command {
    private final String name;
    private String description;
    protected String usageMessage;
    private SimpleCommandMap commandMap;

    protected Command(String name, String description, String usageMessage, List<String> aliases) {
        this.name = name;
        this.description = description;
        this.usageMessage = usageMessage;
    }

    public abstract boolean execute(CommandSender sender, String label, String[] args);

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public Command setDescription(String description) {
        this.description = description;
        return this;
    }

    void register(SimpleCommandMap commandMap) {
        this.commandMap = commandMap;
    }

    /**
     * Detaches the command from the map it was registered with; the map's entries for it stay.
     */
    public boolean unregister(SimpleCommandMap commandMap) {
        if (this.commandMap != commandMap) {
            return false;
        }
        this.commandMap = null;
        return true;
    }
}
