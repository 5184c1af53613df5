// Stand-in host: starts a stand-in BungeeCord proxy with one plug-in jar, loaded by the real
// PluginManager, and reads the console's commands from standard input.
package stubs;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.plugin.PluginManager;

public final class BungeeHost {
    private BungeeHost() {
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 1) {
            System.err.println("usage: stubs.BungeeHost <plug-in jar>");
            System.exit(2);
        }
        Console.setUpLogging();
        StandInProxy proxy = start(new File(args[0]));
        Console.read(line -> {
            if (!proxy.getPluginManager().dispatchCommand(proxy.getConsole(), line)) {
                proxy.getConsole().sendMessage("Command not found");
            }
        });
        proxy.stop();
    }

    /**
     * Starts a proxy and has its PluginManager load the jar, from a folder of its own, and enable it.
     */
    public static StandInProxy start(File jar) throws IOException {
        StandInProxy proxy = new StandInProxy();
        if (ProxyServer.getInstance() == null) {
            ProxyServer.setInstance(proxy);
        }
        File folder = Files.createTempDirectory("proxy-plugins").toFile();
        folder.deleteOnExit();
        File copy = new File(folder, jar.getName());
        Files.copy(jar.toPath(), copy.toPath());
        copy.deleteOnExit();
        PluginManager plugins = proxy.getPluginManager();
        plugins.detectPlugins(folder);
        plugins.loadPlugins();
        plugins.enablePlugins();
        return proxy;
    }
}
