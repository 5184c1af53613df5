/*
 * Handles a BungeeCord command that shows every stored alias mapping to the sender. It first
 * checks permissions, then reads the "AliasList" entry from Main.list and sends a green header
 * followed by one "left -> right" line per entry.
 */
package net.cyviro.moocow9m.AliasMaker.Bungee.commands;

import java.util.List;

import net.cyviro.moocow9m.AliasMaker.Bungee.Main;
import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.plugin.Command;

public final class ListAliasCommand extends Command {
    public ListAliasCommand(String name) {
        super(name);
    }

    @Override
    public final void execute(final CommandSender sender, final String[] args) {
        // Any one of these three permission nodes is enough to list.
        if (!sender.hasPermission("aliasmaker.aliasadd") && !sender.hasPermission("aliasmaker.aliasremove") && !sender.hasPermission("aliasmaker.aliaslist")) {
            sender.sendMessage(new TextComponent(ChatColor.RED + "You do not have permission to run this command!"));
            return;
        }
        List<String> aliasMaps = (List<String>) Main.list.getList("AliasList");
        // A null list and an empty list are handled the same way: a red notice is sent and nothing
        // else is listed.
        if (aliasMaps == null || aliasMaps.isEmpty()) {
            sender.sendMessage(new TextComponent(ChatColor.RED + "No aliases exists"));
            return;
        }
        sender.sendMessage(new TextComponent(ChatColor.GREEN + "Aliases:"));
        for (String aliascmd : aliasMaps) {
            // Each entry must contain ":::", otherwise split[1] throws.
            String[] split = aliascmd.split(":::");
            // For example, "home:::spawn" splits into ["home", "spawn"] and is shown as "home ->
            // spawn". Any text after a second ":::" is not shown.
            sender.sendMessage(new TextComponent(split[0] + " -> " + split[1]));
        }
    }
}
