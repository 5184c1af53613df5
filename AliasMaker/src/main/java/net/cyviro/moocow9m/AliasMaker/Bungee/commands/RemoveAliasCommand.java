/*
 * Handles /aliasremove: finds the stored entry whose alias part matches the argument ignoring
 * case, unregisters the matching command from the proxy and the registry map, and drops the entry
 * from the in-memory AliasList. Nothing is written to disk until a save.
 */
package net.cyviro.moocow9m.AliasMaker.Bungee.commands;

import java.util.ArrayList;
import java.util.List;

import net.cyviro.moocow9m.AliasMaker.Bungee.Main;
import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.plugin.Command;

public final class RemoveAliasCommand extends Command {
    public RemoveAliasCommand(String name) {
        super(name);
    }

    @Override
    public final void execute(final CommandSender sender, final String[] args) {
        if (!sender.hasPermission("aliasmaker.aliasremove")) {
            sender.sendMessage(new TextComponent(ChatColor.RED + "You do not have permission to run this command!"));
            return;
        }
        // Only the first argument is used; extra words are ignored.
        if (args == null || args.length <= 0) {
            sender.sendMessage(new TextComponent(ChatColor.RED + "Usage: /aliasremove <alias>"));
            return;
        }
        List<String> aliasMaps = (List<String>) Main.list.getList("AliasList");
        boolean found = false;
        if (aliasMaps == null || aliasMaps.isEmpty()) {
            aliasMaps = new ArrayList<String>();
        }
        String entry = "";
        for (String aliascmd : aliasMaps) {
            String[] split = aliascmd.split(":::");
            if (split[0].equalsIgnoreCase(args[0])) {
                found = true;
                // Keeps the exact stored string so it can be removed from the list by equality
                // below.
                entry = aliascmd;
                break;
            }
        }
        if (!found) {
            sender.sendMessage(new TextComponent(ChatColor.RED + "Alias not found!"));
            return;
        }

        // Registered commands are keyed by their lower-case name
        String name = args[0].toLowerCase();
        // The proxy command object is looked up in the registry by lower-case name, so it must be
        // unregistered before its map entry is removed.
        Main.plugin.getProxy().getPluginManager().unregisterCommand((Command) Main.reg.commands.get(name));
        Main.reg.commands.remove(name);

        aliasMaps.remove(entry);

        // Memory only; a reload before saving brings the entry back.
        Main.list.set("AliasList", aliasMaps);

        sender.sendMessage(new TextComponent(ChatColor.GREEN + "Alias removed!"));
    }
}
