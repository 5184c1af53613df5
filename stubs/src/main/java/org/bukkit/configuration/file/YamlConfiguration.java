// Stand-in for the Bukkit API (no Bukkit jar is served): only what the plug-ins and the stand-in host call.
package org.bukkit.configuration.file;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.stream.Collectors;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * The '#' lines at the top of the text are its header, written back first on save.
 */
public class YamlConfiguration extends FileConfiguration {
    private final StringBuilder header = new StringBuilder();

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        String text;
        try (BufferedReader lines = new BufferedReader(reader)) {
            text = lines.lines().collect(Collectors.joining("\n"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (String line : text.split("\n")) {
            if (!line.startsWith("#")) {
                break;
            }
            config.header.append(line).append('\n');
        }
        Object loaded = new Yaml().load(text);
        if (loaded instanceof Map<?, ?> map) {
            map.forEach((key, value) -> config.set(String.valueOf(key), value));
        }
        return config;
    }

    @Override
    public String saveToString() {
        if (values.isEmpty()) {
            return header.toString();
        }
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return header + new Yaml(options).dump(values);
    }
}
