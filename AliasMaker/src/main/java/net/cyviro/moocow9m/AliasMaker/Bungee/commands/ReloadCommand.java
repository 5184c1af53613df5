/*
 * Handles /aliasreload for senders with aliasmaker.config by reading config.yml again and
 * replacing the shared in-memory configuration with its contents.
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

public final class ReloadCommand extends Command {
    public ReloadCommand(String name) {
        super(name);
    }

    @Override
    public final void execute(final CommandSender sender, final String[] args) {
        if (!sender.hasPermission("aliasmaker.config")) {
            sender.sendMessage(new TextComponent(ChatColor.RED + "You do not have permission to run this command!"));
            return;
        }

        try {
            // Replacing Main.list discards unsaved adds and removes. The registry is not touched,
            // so commands already registered stay active even if their entries are gone from the
            // reloaded list.
            Main.list = ConfigurationProvider.getProvider(YamlConfiguration.class).load(Main.config);
        } catch(IOException ex) {
            ex.printStackTrace();
            // On a read failure the previous configuration stays in place and the sender gets no
            // message.
            return;
        }

        sender.sendMessage(new TextComponent(ChatColor.GREEN + "Reloaded config successfully!"));
    }
}
