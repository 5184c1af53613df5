/*
 * Handles /aliasadd: checks permission and argument count, rejects names already in the registry
 * or already stored, then joins the remaining arguments into the command text. It appends an
 * "alias:::command" entry to the in-memory AliasList and registers the alias at once through
 * Main.generator, so it works before any save.
 */
package net.cyviro.moocow9m.AliasMaker.Bungee.commands;

import java.util.ArrayList;
import java.util.List;

import net.cyviro.moocow9m.AliasMaker.Bungee.Main;
import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.plugin.Command;

public final class AddAliasCommand extends Command {
    public AddAliasCommand(String name) {
        super(name);
    }

    @Override
    public final void execute(final CommandSender sender, final String[] args) {
        if (!sender.hasPermission("aliasmaker.aliasadd")) {
            sender.sendMessage(new TextComponent(ChatColor.RED + "You do not have permission to run this command!"));
            return;
        }
        // Needs the alias plus at least one word of command text.
        if (args == null || args.length <= 1) {
            sender.sendMessage(new TextComponent(ChatColor.RED + "Usage: /aliasadd <alias> <command to run>"));
            return;
        }
        // A name present in the registry's command map is refused even if it is not a stored
        // alias.
        if(Main.reg.commands.containsKey(args[0])){
            sender.sendMessage(new TextComponent(ChatColor.RED + "Command already exists!"));
            return;
        }
        List<String> aliasMaps = (List<String>) Main.list.getList("AliasList");
        boolean found = false;
        if (aliasMaps == null || aliasMaps.isEmpty()) {
            aliasMaps = new ArrayList<String>();
        }
        for (String aliascmd : aliasMaps) {
            String[] split = aliascmd.split(":::");
            // Stored aliases are compared ignoring case, so "Home" clashes with a stored "home".
            if (split[0].equalsIgnoreCase(args[0])) {
                found = true;
                break;
            }
        }
        if (found) {
            sender.sendMessage(new TextComponent(ChatColor.RED + "Alias already exists!"));
            return;
        }
        StringBuilder command = new StringBuilder();
        for (int i = 1; i < args.length; i++) {
            String arg = args[i];
            command.append(arg).append(" ");
        }
        // Drops the trailing space; args [hub, server, lobby] produce the entry "hub:::server
        // lobby".
        command.deleteCharAt(command.length() - 1);
        String entry = args[0] + ":::" + command.toString();
        aliasMaps = (List<String>) Main.list.getList("AliasList");
        if (aliasMaps == null || aliasMaps.isEmpty()) {
            aliasMaps = new ArrayList<String>();
        }
        aliasMaps.add(entry);

        // Updates memory only; the file changes on /aliassave or when the proxy shuts down.
        Main.list.set("AliasList", aliasMaps);

        Main.reg.register(Main.plugin, Main.generator(entry));

        sender.sendMessage(new TextComponent(ChatColor.GREEN + "Alias registered!"));
    }
}
