/*
 * Handles /aliassave by writing the shared in-memory configuration, including runtime alias
 * changes, to config.yml, and tells the sender whether the write succeeded.
 */
package net.cyviro.moocow9m.AliasMaker.Bungee.commands;

import java.io.IOException;

import net.cyviro.moocow9m.AliasMaker.Bungee.Main;
import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.plugin.Command;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

public final class SaveCommand extends Command {
    public SaveCommand(String name) {
        super(name);
    }

    @Override
    public final void execute(final CommandSender sender, final String[] args) {
        try {
            // Writes whatever Main.list currently holds, so any changes since the last reload or
            // save reach disk.
            ConfigurationProvider.getProvider(YamlConfiguration.class).save(Main.list, Main.config);
        } catch(IOException ex) {
            ex.printStackTrace();
            // On failure the file on disk is left as the provider left it, and the sender is told
            // so.
            sender.sendMessage(new TextComponent(ChatColor.RED + "Could not save config!"));
            return;
        }

        sender.sendMessage(new TextComponent(ChatColor.GREEN + "Saved config successfully!"));
    }
}
