package net.cyviro.moocow9m.AliasMaker;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Reads and writes the plugin's files in its data folder.
 */
public final class ConfigLoader {
    private final JavaPlugin plugin;

    public ConfigLoader(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * A missing file is created first, holding the header lines as '#' comments. Example: header
     * {"Plugin AliasMaker"} gives a new file whose text is "# Plugin AliasMaker".
     */
    public final ConfigFile load(String fileName, String[] header) {
        final File file = new File(plugin.getDataFolder(), fileName);
        if (!file.exists()) {
            final StringBuilder comments = new StringBuilder();
            for (String line : header) {
                comments.append("# ").append(line).append('\n');
            }
            file.getParentFile().mkdirs();
            write(comments.toString(), file);
        }
        try (InputStream in = new FileInputStream(file)) {
            return new ConfigFile(in, file, 0, plugin);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Replaces the file's text; an error is only printed.
     */
    public final void write(String text, File file) {
        try {
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
