/*
 * Registers a stored alias as a server command; running it replays the alias's target command line
 * as the same sender, with any typed arguments appended.
 */
package net.cyviro.moocow9m.AliasMaker;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.command.defaults.BukkitCommand;

final class AliasCommand extends BukkitCommand {
    private String alias;

    AliasCommand(final String name, final String description, final String usage, final List aliases, final String alias) {
        super(name, description, usage, aliases);
        this.alias = alias;
    }

    @Override
    public final boolean execute(final CommandSender sender, final String label, final String[] args) {
        String cmd = this.alias;
        if (args != null && args.length > 0) {
            final StringBuilder builder = new StringBuilder();
            for (final String arg : args) {
                builder.append(arg).append(" ");
            }
            // Drops the trailing space left by the loop: for args {"a","b"} the builder holds "a b
            // " and becomes "a b", so a target of "say" dispatches "say a b".
            builder.deleteCharAt(builder.length() - 1);
            cmd += " " + builder.toString();
        }
        // Dispatching with the original sender means the target command runs under that sender's
        // permissions, and returning true keeps the usage text from being shown.
        Main.plugin.getServer().dispatchCommand(sender, cmd);
        return true;
    }
}
