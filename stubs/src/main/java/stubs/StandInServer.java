// Stand-in host: the part of a Bukkit server that the plug-ins need (no server jar is served). Each
// org.bukkit.craftbukkit.<version>.CraftServer extends it, so the server's class names its version.
package stubs;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginLoader;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public abstract class StandInServer implements Server, PluginLoader {
    private final SimpleCommandMap commandMap = new SimpleCommandMap();
    private final List<Player> players = new ArrayList<>();

    public SimpleCommandMap getCommandMap() {
        return commandMap;
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        Command command = commandMap.getCommand(name);
        return command instanceof PluginCommand pluginCommand ? pluginCommand : null;
    }

    /**
     * Tells the sender when no command has the line's first word as its name.
     */
    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        if (commandMap.dispatch(sender, commandLine)) {
            return true;
        }
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
        return false;
    }

    @Override
    public List<Player> getOnlinePlayers() {
        return players;
    }

    /**
     * Creates the main class that the loader's plugin.yml names and registers the commands it
     * declares, each with its usage line. The plug-in's data folder is plugins/(its name).
     */
    @SuppressWarnings("unchecked")
    public JavaPlugin loadPlugin(ClassLoader loader) throws ReflectiveOperationException {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read plugin.yml", e);
        }
        String name = (String) description.get("name");
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, name, new File("plugins", name), this);
        Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of());
        commands.forEach((command, properties) -> commandMap.register(name,
                new PluginCommand(command, properties == null ? null : (String) properties.get("usage"), plugin)));
        return plugin;
    }

    @Override
    public void disablePlugin(Plugin plugin) {
        ((JavaPlugin) plugin).setEnabled(false);
    }
}
