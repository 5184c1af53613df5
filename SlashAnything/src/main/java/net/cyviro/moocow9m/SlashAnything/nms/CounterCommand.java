package net.cyviro.moocow9m.SlashAnything.nms;

import java.util.ArrayList;
import java.util.List;

import net.cyviro.moocow9m.SlashAnything.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.defaults.BukkitCommand;

/**
 * Sends the definition's messages, then raises this command's usage count.
 */
final class CounterCommand extends BukkitCommand
{
    private String[] definition;
    
    CounterCommand(final String s, final String description, final String usageMessage, final List aliases, final String[] definition) {
        super(s, description, usageMessage, aliases);
        this.definition = definition;
    }
    
    public final boolean execute(final CommandSender commandSender, final String s, final String[] array) {
        // Lines are split on ":,:" and use '&' color codes, so "&aHi:,:Bye" sends two lines.
        for (final String s2 : this.definition[1].split(":,:")) {
            commandSender.sendMessage(ChatColor.translateAlternateColorCodes('&', s2));
        }
        // Usage counters are stored as "name:::count" entries
        List<String> list = (List<String>) Main.list.getList("CommandCounter");
        if (list == null || list.isEmpty()) {
            list = new ArrayList<String>();
        }
        int n = -1;
        String s3 = "";
        for (final String s4 : list) {
            final String[] split2 = s4.split(":::");
            // Names match ignoring case and the last match wins; a non-numeric count makes
            // parseInt throw.
            if (split2[0].equalsIgnoreCase(this.getName())) {
                n = Integer.parseInt(split2[1]);
                s3 = s4;
            }
        }
        // The old entry is removed and the new one appended, so "hi:::4" becomes "hi:::5" at the
        // list's end.
        if (n != -1) {
            ++n;
            list.remove(s3);
            list.add(this.getName() + ":::" + n);
        }
        else {
            list.add(this.getName() + ":::" + 1);
        }
        Main.list.setValue("CommandCounter", list);
        return true;
    }
}
