package net.cyviro.moocow9m.SlashAnything.nms.v1_8_R2;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.cyviro.moocow9m.SlashAnything.Main;
import net.cyviro.moocow9m.SlashAnything.nms.CommandRegistrar;

import org.bukkit.command.Command;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.craftbukkit.v1_8_R2.CraftServer;
import org.bukkit.craftbukkit.v1_8_R2.help.SimpleHelpMap;
import org.bukkit.help.GenericCommandHelpTopic;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Command registrar bound to the v1_8_R2 CraftServer classes; every method casts the server to
 * that CraftServer, so it works only on a matching server build.
 */
public final class Registers implements CommandRegistrar {

    /**
     * Register supplied commands on supplied server.
     */
    @Override
    public final synchronized void register(JavaPlugin plugin, List commands) {
        // A null or empty list returns before the command map or help map is touched.
        if (commands == null || commands.isEmpty()) {
            return;
        }
        String[] token;
        for (Object command : commands) {
            // Each entry is "name:::...:::description": token[0] is the command name and token[2]
            // the description. An entry for a name already known needs at least three parts, or
            // the indexing throws.
            token = ((String) command).split(":::");
            Command cmd;
            // A name still registered reuses its Command object and only refreshes the description,
            // so registeredCommands and Main.commands never get a second entry for it.
            if (registeredCommands.containsKey(token[0])) {
                //existing cmd: set description and re-register
                cmd = registeredCommands.get(token[0]);
                cmd.setDescription(token[2]);
                ((CraftServer) plugin.getServer()).getCommandMap().register(token[0], "SlashAnything", cmd);
            } else {
                //new cmd
                cmd = CommandRegistrar.createCommand(token);
                ((CraftServer) plugin.getServer()).getCommandMap().register(token[0], cmd);
                registeredCommands.put(token[0], cmd);
                Main.commands.put(token[0], cmd);
            }
            // Aliases and help are rebuilt after every command, not once after the loop, so each
            // entry is visible as soon as it is registered.
            plugin.getServer().getHelpMap().addTopic(new GenericCommandHelpTopic(cmd));
            ((CraftServer) plugin.getServer()).getCommandMap().registerServerAliases();
            ((SimpleHelpMap) plugin.getServer().getHelpMap()).initializeCommands();
        }

    }

    /**
     * Unregister all commands supplied by string data on supplied server
     */
    @Override
    public final synchronized void unregister(JavaPlugin plugin, List command) {
        // registeredCommands forgets each name, so registering it later creates a new command.
        // Main.commands keeps the entry until the caller removes it or a new command replaces it.
        String[] token;
        for (Object aList : command) {
            token = ((String) aList).split(":::");
            registeredCommands.remove(token[0]);
            // This is null when no command has this name. The NullPointerException from getName is
            // then caught below, and the help topic is still removed.
            Command cmd = ((CraftServer) plugin.getServer()).getCommandMap().getCommand(token[0]);
            //Remove from known commands
            try {
                // knownCommands is private in SimpleCommandMap. The map read here is the one the
                // command map uses, so removing from it takes effect.
                Field f = SimpleCommandMap.class.getDeclaredField("knownCommands");
                f.setAccessible(true);
                Map<String, Command> knownCommands = (Map<String, Command>) f.get(((CraftServer) plugin.getServer()).getCommandMap());
                knownCommands.remove(cmd.getName());
                knownCommands.remove(cmd.getName() + ":" + cmd.getName());
                f.set(((CraftServer) plugin.getServer()).getCommandMap(), knownCommands);
            } catch (Exception exc) {
                exc.printStackTrace();
            }
            //Get help topics
            try {
                Field f = SimpleHelpMap.class.getDeclaredField("helpTopics");
                f.setAccessible(true);
                Map<String, Command> helpTopics = (Map<String, Command>) f.get(plugin.getServer().getHelpMap());
                // Help topics are keyed by the command name with a leading slash.
                helpTopics.remove("/" + token[0]);
                f.set(plugin.getServer().getHelpMap(), helpTopics);
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }
    }

    /**
     * Unregister all commands created by this plugin
     */
    @Override
    public final synchronized void unregisterAll(JavaPlugin plugin) {
        // Main.commands is iterated but not cleared, so its entries remain after this call.
        for (Command cd : (Collection<Command>) Main.commands.values()) {
            //Remove from command map
            cd.unregister(((CraftServer) plugin.getServer()).getCommandMap());
            registeredCommands.remove(cd.getName());
            //Get command map
            try {
                Field f = SimpleCommandMap.class.getDeclaredField("knownCommands");
                f.setAccessible(true);
                Map<String, Command> knownCommands = (Map<String, Command>) f.get(((CraftServer) plugin.getServer()).getCommandMap());
                knownCommands.remove(cd.getName());
                knownCommands.remove(cd.getName() + ":" + cd.getName());
                f.set(((CraftServer) plugin.getServer()).getCommandMap(), knownCommands);
            } catch (Exception exc) {
                exc.printStackTrace();
            }
            //Get help topics
            try {
                Field f = SimpleHelpMap.class.getDeclaredField("helpTopics");
                f.setAccessible(true);
                Map<String, Command> helpTopics = (Map<String, Command>) f.get(plugin.getServer().getHelpMap());
                helpTopics.remove("/" + cd.getName());
                f.set(plugin.getServer().getHelpMap(), helpTopics);
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }
    }

    /**
     * checks command map for given command
     */
    @SuppressWarnings("RedundantIfStatement")
    @Override
    public final synchronized boolean containsCommand(JavaPlugin plugin, String cmd) {
        if (((CraftServer) plugin.getServer()).getCommandMap().getCommand(cmd) != null) {
            return true;
        }
        return false;
    }

}
