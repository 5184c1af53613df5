/*
 * A server command that sends its configured message lines to whoever runs it, then raises its own
 * use count in the "CommandCounter" list held by Main.list and writes the list back.
 */
package net.cyviro.moocow9m.SlashAnything.nms;

import java.util.ArrayList;
import java.util.List;

import net.cyviro.moocow9m.SlashAnything.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.defaults.BukkitCommand;

final class CounterCommand extends BukkitCommand
{
    private String[] definition;
    
    CounterCommand(final String name, final String description, final String usageMessage, final List aliases, final String[] definition) {
        super(name, description, usageMessage, aliases);
        this.definition = definition;
    }
    
    public final boolean execute(final CommandSender sender, final String label, final String[] args) {
        // definition[1] holds every message line joined by ":,:", with '&' colour codes, so
        // "&aHi:,:Bye" sends two lines.
        for (final String line : this.definition[1].split(":,:")) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', line));
        }
        // Usage counters are stored as "name:::count" entries
        List<String> list = Main.list.getList("CommandCounter");
        if (list == null || list.isEmpty()) {
            list = new ArrayList<String>();
        }
        int count = -1;
        String removeThis = "";
        // Names match case-insensitively; when several entries match, the last one's count is used
        // and that entry is the one replaced. A non-numeric count throws NumberFormatException.
        for (final String entry : list) {
            final String[] split = entry.split(":::");
            if (split[0].equalsIgnoreCase(this.getName())) {
                count = Integer.parseInt(split[1]);
                removeThis = entry;
            }
        }
        // Example: with "foo:::4" stored, running foo leaves "foo:::5"; with no entry for foo,
        // "foo:::1" is added.
        if (count != -1) {
            ++count;
            list.remove(removeThis);
            list.add(this.getName() + ":::" + count);
        }
        else {
            list.add(this.getName() + ":::" + 1);
        }
        Main.list.setValue("CommandCounter", list);
        return true;
    }
}
