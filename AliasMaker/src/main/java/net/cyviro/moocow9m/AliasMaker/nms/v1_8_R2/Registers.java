package net.cyviro.moocow9m.AliasMaker.nms.v1_8_R2;

import java.lang.reflect.Field;
import java.util.Map;

import net.cyviro.moocow9m.AliasMaker.nms.CommandBridge;

import org.bukkit.command.Command;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.craftbukkit.v1_8_R2.CraftServer;
import org.bukkit.craftbukkit.v1_8_R2.help.SimpleHelpMap;
import org.bukkit.help.GenericCommandHelpTopic;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Registers commands on this server build through CraftBukkit casts and private fields.
 */
public class Registers implements CommandBridge {
	
	@Override
	public void register(JavaPlugin plugin, Command command) {
		Command target;
		// A name still registered reuses the stored Command and copies only the description; the
		// new object is not registered. unregister forgets the name, so an alias added again after
		// its removal is registered anew.
		if (commands.containsKey(command.getName())) {
			target = this.commands.get(command.getName());
			target.setDescription(command.getDescription());
		} else {
			((CraftServer) plugin.getServer()).getCommandMap().register(command.getName(), command);
			this.commands.put(command.getName(), command);
			target = command;
		}

		plugin.getServer().getHelpMap().addTopic(new GenericCommandHelpTopic(target));
		((CraftServer) plugin.getServer()).getCommandMap().registerServerAliases();
		((SimpleHelpMap) plugin.getServer().getHelpMap()).initializeCommands();
	}
	
	@Override
	public void unregister(JavaPlugin plugin, String alias) {
		// An alias the command map does not know, such as one that only a reloaded config holds,
		// has nothing to unregister.
		Command deprecated = ((CraftServer) plugin.getServer()).getCommandMap().getCommand(alias);
		if (deprecated == null) return;
		deprecated.unregister(((CraftServer) plugin.getServer()).getCommandMap());
		commands.remove(deprecated.getName());
		
		try {
			// Entries go by command name here but by "/" plus alias below; errors are only
			// printed, so the second removal still runs. The map keeps names in lower case, and
			// registering with the name as fallback prefix also added "name:name".
			Field commands = SimpleCommandMap.class.getDeclaredField("knownCommands");
			commands.setAccessible(true);
			Map<?, ?> commandMap = (Map<?, ?>) commands.get(((CraftServer) plugin.getServer()).getCommandMap());
			String key = deprecated.getName().toLowerCase();
			commandMap.remove(key);
			commandMap.remove(key + ":" + key);
			commands.set(((CraftServer) plugin.getServer()).getCommandMap(), commandMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			Field topics = SimpleHelpMap.class.getDeclaredField("helpTopics");
			topics.setAccessible(true);
			Map<?, ?> topicMap = (Map<?, ?>) topics.get(plugin.getServer().getHelpMap());
			topicMap.remove("/" + alias);
			topics.set(plugin.getServer().getHelpMap(), topicMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean containsCommand(JavaPlugin plugin, String alias) {
		if (((CraftServer) plugin.getServer()).getCommandMap().getCommand(alias) != null) {
			return true;
		}
		return false;
	}
}
