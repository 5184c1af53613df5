package net.cyviro.moocow9m.SlashAnything;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * A command sender that keeps what it is sent, without colour codes. An operator holds every
 * permission, anyone else none.
 */
class Sender implements CommandSender {
    final List<String> messages = new ArrayList<>();
    private final boolean op;

    Sender(boolean op) {
        this.op = op;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message.replaceAll("\u00A7.", ""));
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

/**
 * An online player without permissions.
 */
class PlayerSender extends Sender implements Player {
    PlayerSender() {
        super(false);
    }
}
