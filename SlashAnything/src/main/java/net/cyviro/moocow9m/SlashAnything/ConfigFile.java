/*
 * Holds a Bukkit YAML configuration read from a UTF-8 stream, and writes it back to a separate
 * target file. Reads and updates only touch the in-memory tree. Nothing reaches disk until save
 * turns the whole configuration into one string and hands it, with the file, to the Config writer.
 */
package net.cyviro.moocow9m.SlashAnything;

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
   private final Config writer;
   private final File file;

   private int version;
   /**
    * Package-private, so classes in this package can use typed getters such as getBoolean
    * directly.
    */
   FileConfiguration configuration;

   public ConfigFile(InputStream in, File file, int ver, JavaPlugin plugin) {
      this.version = ver;
      this.writer = new Config(plugin);
      this.file = file;
      this.configuration = YamlConfiguration.loadConfiguration(new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)));
   }

   public final Object getValue(String path) {
      return this.configuration.get(path);
   }
   public final List getList(String pth) {
      return this.configuration.getList(pth);
   }

   public final void setValue(String path, Object obj) {
      this.configuration.set(path, obj);
   }

   public final void save() {
      String dat = this.configuration.saveToString();
      this.writer.write(dat, this.file);
   }
}
