// Stand-in host: starts a stand-in Bukkit server of one version with one plug-in jar, and reads the
// console's commands from standard input.
package stubs;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public final class BukkitHost {
    /**
     * The server's console, an operator that prints what it is sent.
     */
    public static final CommandSender CONSOLE = new StandInSender(true) {
        @Override
        public void sendMessage(String message) {
            System.out.println(Console.plain(message));
        }
    };

    private BukkitHost() {
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 2) {
            System.err.println("usage: stubs.BukkitHost <version, such as v1_12_R1> <plug-in jar>");
            System.exit(2);
        }
        Console.setUpLogging();
        JavaPlugin plugin = start(args[0], new File(args[1]));
        Console.read(line -> plugin.getServer().dispatchCommand(CONSOLE, line));
        plugin.getPluginLoader().disablePlugin(plugin);
    }

    /**
     * Starts the server of the version (org.bukkit.craftbukkit.(version).CraftServer), then loads
     * the jar's plug-in and enables it.
     */
    public static JavaPlugin start(String version, File jar) throws Exception {
        StandInServer server = (StandInServer) Class.forName("org.bukkit.craftbukkit." + version + ".CraftServer")
                .getDeclaredConstructor().newInstance();
        Bukkit.setServer(server);
        JavaPlugin plugin = server.loadPlugin(new URLClassLoader(new URL[]{jar.toURI().toURL()}, BukkitHost.class.getClassLoader()));
        plugin.setEnabled(true);
        return plugin;
    }
}
