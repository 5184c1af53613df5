// Stand-in for the Bukkit API (no Bukkit jar is served): only what the plug-ins and the stand-in host call.
package org.bukkit.command;

import java.util.ArrayList;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * A command declared in a plugin.yml, run by the executor its plug-in sets.
 */
public final class PluginCommand extends Command {
    private final JavaPlugin owner;
    private CommandExecutor executor;

    public PluginCommand(String name, String usage, JavaPlugin owner) {
        super(name, "", usage == null ? "" : usage, new ArrayList<>());
        this.owner = owner;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    @Override
    public boolean execute(CommandSender sender, String label, String[] args) {
        if (!owner.isEnabled() || executor == null) {
            sender.sendMessage("Plug-in " + owner.getName() + " is disabled.");
        } else if (!executor.onCommand(sender, this, label, args) && !usageMessage.isEmpty()) {
            for (String line : usageMessage.replace("<command>", label).split("\n")) {
                sender.sendMessage(line);
            }
        }
        return true;
    }
}
