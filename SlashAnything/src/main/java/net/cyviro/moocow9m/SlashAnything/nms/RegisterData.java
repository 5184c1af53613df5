package net.cyviro.moocow9m.SlashAnything.nms;

import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * This interface registers and unregisters the plugin's configured commands
 */
public interface RegisterData {
		
	/**
	 * Registers the given command entries for the plugin.
	 * 
	 * @param plugin This is the JavaPlugin instance that registers the commands
	 */
	void register(final JavaPlugin plugin, final List<String> list);
		
	/**
	 * Removes the commands for the given entries. Callers pass full "name:::…" strings.
	 */
	void unregister(final JavaPlugin plugin, final List<String> list);
	
	void unregisterAll(final JavaPlugin plugin);
		
	/**
	 * AnyConfig refuses to add a command when this returns true.
	 */
	boolean containsCommand(final JavaPlugin plugin, final String name);
		
}
