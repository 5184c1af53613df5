// Stand-in host: a command sender of the stand-in BungeeCord proxy that keeps what it is sent.
package stubs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.BaseComponent;

/**
 * Keeps what it is sent without colour codes. It holds every permission or none.
 */
public class StandInProxySender implements CommandSender {
    public final List<String> messages = new ArrayList<>();
    private final String name;
    private final boolean permitted;

    public StandInProxySender(String name, boolean permitted) {
        this.name = name;
        this.permitted = permitted;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(Console.plain(message));
    }

    @Override
    public void sendMessages(String... messages) {
        for (String message : messages) {
            sendMessage(message);
        }
    }

    @Override
    public void sendMessage(BaseComponent... message) {
        sendMessage(BaseComponent.toLegacyText(message));
    }

    @Override
    public void sendMessage(BaseComponent message) {
        sendMessage(message.toLegacyText());
    }

    @Override
    public Collection<String> getGroups() {
        return List.of();
    }

    /**
     * Ignored here, so getGroups stays empty, unlike BungeeCord, which keeps added groups.
     */
    @Override
    public void addGroups(String... groups) {
    }

    @Override
    public void removeGroups(String... groups) {
    }

    @Override
    public boolean hasPermission(String permission) {
        return permitted;
    }

    /**
     * Ignored here; hasPermission still gives the constructor flag, unlike BungeeCord, which
     * stores it.
     */
    @Override
    public void setPermission(String permission, boolean value) {
    }

    @Override
    public Collection<String> getPermissions() {
        return List.of();
    }
}
