package net.cyviro.moocow9m.SlashAnything;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.BaseComponent;

/**
 * A proxy command sender that keeps what it is sent, without colour codes. It holds every
 * permission or none.
 */
class ProxySender implements CommandSender {
    final List<String> messages = new ArrayList<>();
    private final boolean permitted;

    ProxySender(boolean permitted) {
        this.permitted = permitted;
    }

    @Override
    public String getName() {
        return "tester";
    }

    @Override
    public void sendMessage(String message) {
        messages.add(ChatColor.stripColor(message));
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

    @Override
    public void setPermission(String permission, boolean value) {
    }

    @Override
    public Collection<String> getPermissions() {
        return List.of();
    }
}
