/*
 * Holds a YAML configuration parsed from a UTF-8 stream and writes it back through a ConfigLoader.
 * Reads and edits touch only the in-memory tree. Nothing reaches the file until save is called,
 * which serializes the whole tree and hands it to the loader.
 */
package net.cyviro.moocow9m.AliasMaker;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public final class ConfigFile {
    private final ConfigLoader loader;
    private final File file;
    private int version;
    FileConfiguration config;

    public ConfigFile(InputStream in, File file, int version, JavaPlugin plugin) {
        this.version = version;
        loader = new ConfigLoader(plugin);
        this.file = file;
        config = YamlConfiguration.loadConfiguration(new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)));
    }

    /**
     * Per the Bukkit configuration API, this returns null when the path is absent or does not hold
     * a list.
     */
    public final List getList(String path) {
        return this.config.getList(path);

    }

    public final void set(String key, Object value) {
        config.set(key, value);
    }

    public final void save() {
        String confs = this.config.saveToString();
        loader.write(confs, this.file);
    }
}
