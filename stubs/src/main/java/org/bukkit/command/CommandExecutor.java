// Stand-in for the Bukkit API (no Bukkit jar is served): only what the plug-ins and the stand-in host call.
package org.bukkit.command;

public interface CommandExecutor {
    /**
     * False asks the server to send the command's usage.
     */
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
