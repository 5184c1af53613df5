package net.cyviro.moocow9m.AliasMaker.nms.v1_13_R2;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import net.cyviro.moocow9m.AliasMaker.nms.CommandBridge;

import org.bukkit.command.Command;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.craftbukkit.v1_13_R2.CraftServer;
import org.bukkit.craftbukkit.v1_13_R2.help.SimpleHelpMap;
import org.bukkit.help.GenericCommandHelpTopic;
import org.bukkit.help.HelpTopic;
import org.bukkit.plugin.java.JavaPlugin;

public class Registers implements CommandBridge {

	@Override
	public void register(JavaPlugin plugin, Command alias) {
		Command actual;
		// A name still registered keeps its first Command; only the description is copied from the
		// new alias. unregister forgets the name, so a removed alias added again is registered anew.
		if (commands.containsKey(alias.getName())) {
			actual = commands.get(alias.getName());
			actual.setDescription(alias.getDescription());
		} else {
			((CraftServer) plugin.getServer()).getCommandMap().register(alias.getName(), alias);
			commands.put(alias.getName(), alias);
			actual = alias;
		}
		plugin.getServer().getHelpMap().addTopic(new GenericCommandHelpTopic(actual));
		((CraftServer) plugin.getServer()).getCommandMap().registerServerAliases();
		((SimpleHelpMap) plugin.getServer().getHelpMap()).initializeCommands();
        // syncCommands is not public, so it is reached by reflection; a failure is only printed
        // and the registration above stays in place.
        try{
            Method m = CraftServer.class.getDeclaredMethod("syncCommands");
            m.setAccessible(true);
            m.invoke(plugin.getServer());
        }catch(IllegalAccessException | NoSuchMethodException | InvocationTargetException e){
            e.printStackTrace();
        }
	}

	@Override
	public void unregister(JavaPlugin plugin, String name) {
		// A name the command map does not know, such as an alias that only a reloaded config
		// holds, has nothing to unregister.
		Command command = ((CraftServer) plugin.getServer()).getCommandMap().getCommand(name);
		if (command == null) return;
		command.unregister(((CraftServer) plugin.getServer()).getCommandMap());
		commands.remove(command.getName());

		try {
			Field field = SimpleCommandMap.class.getDeclaredField("knownCommands");

			field.setAccessible(true);

			Map<String, Command> knownCommands = (Map<String, Command>) field.get(((CraftServer) plugin.getServer()).getCommandMap());
			// Removed by the command's own name, which can differ from name when name is an alias
			// label. The map keeps names in lower case, and registering with the name as fallback
			// prefix also added "name:name".
			String key = command.getName().toLowerCase();
			knownCommands.remove(key);
			knownCommands.remove(key + ":" + key);
			field.set(((CraftServer) plugin.getServer()).getCommandMap(), knownCommands);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			Field field = SimpleHelpMap.class.getDeclaredField("helpTopics");
			field.setAccessible(true);
			Map<String, HelpTopic> helpTopics = (Map<String, HelpTopic>) field.get(plugin.getServer().getHelpMap());
			// Help topics are keyed with a leading slash: name "home" gives "/home".
			helpTopics.remove("/".concat(name));
			field.set(plugin.getServer().getHelpMap(), helpTopics);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean containsCommand(JavaPlugin plugin, String name) {
		if(((CraftServer) plugin.getServer()).getCommandMap().getCommand(name) != null) return true;
		return false;
	}

}
