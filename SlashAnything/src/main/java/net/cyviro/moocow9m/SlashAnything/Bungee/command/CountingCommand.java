package net.cyviro.moocow9m.SlashAnything.Bungee.command;

import java.util.ArrayList;
import java.util.List;

import net.cyviro.moocow9m.SlashAnything.Bungee.Main;
import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.plugin.Command;

/**
 * Proxy command that prints its configured text and then adds one to its usage count.
 */
final class CountingCommand extends Command {
	
	private String[] parts;
	private CommandRegistrar owner;
	
	CountingCommand(final CommandRegistrar owner, final String name, final String[] parts) {
		super(name);
		this.owner = owner;
		this.parts = parts;
	}
	
	@Override
	public final void execute(final CommandSender sender, final String[] args) {
		// The entry needs at least two ":::" parts; ":,:" splits the text into lines, each sent
		// with '&' colour codes translated.
		for (String s : parts[1].split(":,:")) {
			sender.sendMessage(new TextComponent(
				ChatColor.translateAlternateColorCodes('&', s)));
		}
		// Players' commands run on several proxy threads. Every counting command shares the one
		// registrar, so holding it keeps each read-modify-write of the counter list whole.
		synchronized (owner) {
			// Counter entries are stored as "name:::count"
			List list;
			if((list = (List) Main.list.get("CommandCounter")) == null || list.isEmpty())
				list = new ArrayList();
			String removeThis = "";
			int num = -1;
			for (Object s : list) {
				String st = (String) s;
				String[] split = st.split(":::");
				// Names match case-insensitively; if several entries match, the last one wins.
				if(split[0].equalsIgnoreCase(this.getName())) {
					num = Integer.parseInt(split[1]);
					removeThis = st;
				}
			}
			// For example, "hello:::4" is replaced by "hello:::5" at the end of the list; a first use
			// adds "hello:::1".
			if(num != -1) {
				num++;
				list.remove(removeThis);
				list.add(this.getName() + ":::" + num);
			} else {
				list.add(this.getName() + ":::" + 1);
			}
			Main.list.set("CommandCounter", list);
		}
	}

}
