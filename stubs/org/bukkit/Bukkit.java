// Bukkit API stand-in, and the server that loads the plugin.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.Scanner;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public final class Bukkit implements Server, PluginManager {
  private static Bukkit server;
  private List<Listener> listeners = new ArrayList<Listener>();

  public static Server getServer() {
    return server;
  }

  public static Logger getLogger() {
    return Logger.getLogger("Server");
  }

  public PluginManager getPluginManager() {
    return this;
  }

  public void registerEvents(Listener listener, Plugin plugin) {
    listeners.add(listener);
  }

  public static void main(String[] args) throws Exception {
    server = new Bukkit();
    Properties description = new Properties();
    // Parsed as Java properties, not as YAML the way Bukkit reads plugin.yml.
    description.load(Bukkit.class.getClassLoader().getResourceAsStream("plugin.yml"));
    Plugin plugin = (Plugin) Class.forName(description.getProperty("main")).newInstance();
    plugin.onEnable();
    Player player = new Player() {
      public void sendMessage(String message) {
        System.out.println(message);
      }

      public boolean hasPermission(String name) {
        return Arrays.asList(args).contains(name);
      }
    };
    Scanner chat = new Scanner(System.in);
    while (chat.hasNextLine()) {
      AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, chat.nextLine());
      for (Listener listener : server.listeners) {
        // Calls every @EventHandler method with each event on this thread, while Bukkit matches
        // each handler's event type.
        for (Method method : listener.getClass().getDeclaredMethods()) {
          if (method.isAnnotationPresent(EventHandler.class)) {
            method.setAccessible(true);
            method.invoke(listener, event);
          }
        }
      }
    }
    plugin.onDisable();
  }
}
