/*
 * Looks up a configured command by name in the "CommandsData" list of Main.list and sends its
 * stored text to every online player. Entries are strings split on ":::", with the name first and
 * the text second, as /anyconfig writes them. Ops and holders of slashAnything.broadcast may run
 * it.
 */
package net.cyviro.moocow9m.SlashAnything.Commands;

import java.util.List;

import net.cyviro.moocow9m.SlashAnything.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class AnyBroadcast implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args){
		
		if(commandSender.isOp() || commandSender.hasPermission("slashAnything.broadcast")){
			// With no arguments, returning false makes Bukkit show the command's usage. Only
			// args[0] is read, and any further words are ignored.
			if(args == null || args.length <= 0){
				return false;
			}
			List<String> real = (List<String>) Main.list.getList("CommandsData");
			// A missing or empty list gives the same reply as a name that is not found.
			if(real == null || real.isEmpty()){
				commandSender.sendMessage(ChatColor.RED + "That command does not exist!");
				return true;
			}
			boolean found = false;
			String commands = "";
			for(String s : real){
				String[] bits = s.split(":::");
				// Exact, case-sensitive match. The loop does not stop at a hit, so the last
				// matching entry's second ":::" field, its text, is the one sent.
				if(bits[0].equals(args[0])){
					found = true;
					commands = bits[1];
				}
			}
			
			if(found){
				commandSender.sendMessage(ChatColor.GREEN + "Sending message!");
				for(Player p : Main.plugin.getServer().getOnlinePlayers()){
					// The text is recoloured for each player, so "&cHi" arrives as red "Hi".
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', commands));
				}
			}else{
				commandSender.sendMessage(ChatColor.RED + "That command does not exist!");
			}
		}else{
			commandSender.sendMessage(ChatColor.RED + "You do not have permission to run this command!");
		}
		
		// True on every other path, so no usage text follows the replies.
		return true;
		
	}
	
}
