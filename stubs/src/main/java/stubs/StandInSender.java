// Stand-in host: a command sender of the stand-in Bukkit server that keeps what it is sent.
package stubs;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;

/**
 * Keeps what it is sent without colour codes. An operator holds every permission, anyone else none.
 */
public class StandInSender implements CommandSender {
    public final List<String> messages = new ArrayList<>();
    private final boolean op;

    public StandInSender(boolean op) {
        this.op = op;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(Console.plain(message));
    }

    @Override
    public boolean isOp() {
        return op;
    }

    @Override
    public boolean hasPermission(String permission) {
        return op;
    }
}
