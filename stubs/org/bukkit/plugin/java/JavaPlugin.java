// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Logger;

import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
  public Logger getLogger() {
    return Logger.getLogger(getClass().getSimpleName());
  }

  public File getDataFolder() {
    return new File(System.getProperty("plugins", "plugins"), getClass().getSimpleName());
  }

  /**
   * Always overwrites and ignores replace, while Bukkit keeps existing files when replace is
   * false.
   */
  public void saveResource(String name, boolean replace) {
    getDataFolder().mkdirs();
    try {
      Files.copy(getClass().getResourceAsStream("/" + name), new File(getDataFolder(), name).toPath(),
          StandardCopyOption.REPLACE_EXISTING);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
