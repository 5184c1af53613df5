/*
 * A proxy command that stands for a fixed command line: when run, it adds any arguments the caller
 * typed after one space and dispatches the result as that same sender through the proxy's plugin
 * manager, reached via the plugin reference held in Main.
 */
package net.cyviro.moocow9m.AliasMaker.Bungee;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.plugin.Command;

final class BungeeAliasCommand extends Command {

    private String command;

    BungeeAliasCommand(final String name, final String command) {
        super(name);
        this.command = command;
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        String command2 = command;
        if (args != null && args.length > 0) {
            StringBuilder arguments = new StringBuilder();
            for (String arg : args) {
                arguments.append(arg).append(" ");
            }
            // Removes the space left after the last argument; args is non-empty here, so the
            // builder always has one to drop. For example, a stored "server" with args [lobby, 2]
            // dispatches "server lobby 2".
            arguments.deleteCharAt(arguments.length() - 1);
            command2 += " " + arguments.toString();
        }
        Main.plugin.getProxy().getPluginManager().dispatchCommand(sender, command2);
    }
}
