// Stand-in for the Bukkit API (no Bukkit jar is served): only what the plug-ins and the stand-in host call.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    boolean isOp();

    boolean hasPermission(String permission);
}
