/*
 * A server command bound to a fixed command line: when run, it adds the caller's arguments after
 * one space and dispatches the result as that sender through the server reference held in Main.
 */
package net.cyviro.moocow9m.AliasMaker;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.command.defaults.BukkitCommand;

final class AliasCommand extends BukkitCommand {

    private String command;

    AliasCommand(final String name, final String description, final String usageMessage, final List aliases, final String command) {
        super(name, description, usageMessage, aliases);
        this.command = command;
    }

    @Override
    public boolean execute(CommandSender sender, String alias, String[] args) {
        String command2 = command;
        if (args != null && args.length > 0) {
            StringBuilder arguments = new StringBuilder();
            for (String arg : args) {
                arguments.append(arg).append(" ");
            }
            // Removes the space after the last argument; a stored "warp" with args [spawn] runs
            // "warp spawn".
            arguments.deleteCharAt(arguments.length() - 1);
            command2 += " " + arguments.toString();
        }
        Main.plugin.getServer().dispatchCommand(sender, command2);
        // Reports success whatever the dispatched command itself returns.
        return true;
    }
}
