/*
 * Answers chat with canned replies. On enable it copies a bundled Responder.yml into the data
 * folder when absent, parses its question:answer lines into a lowercase-keyed map and registers
 * itself as a listener. Each chat event then scans that map for keys contained in the lowercased
 * message and sends the mapped text to the sender.
 */
package Code;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public class Responder extends JavaPlugin implements Listener {
  private Logger log;
  private BufferedReader reader;
  private Player player;
  private Boolean messageSent;
  private Permission permissions;
  private Map<String, String> keyResponse = new HashMap<String, String>();

  private FileConfiguration customConfig = null;
  private File customConfigFile = null;
    
  public void onEnable() {
      log = Bukkit.getLogger();
      getLogger().info("Responder has been enabled, plugin made by exampleauthor");
      Bukkit.getServer().getPluginManager().registerEvents(this, this);
      try {
        File file = new File(this.getDataFolder(), "Responder.yml");
        if (!file.exists()) {
            // Passing true allows overwriting, but this runs only when the file is absent.
            saveResource("Responder.yml", true);
          } 
        FileInputStream fileStream = new FileInputStream(file);
        DataInputStream in = new DataInputStream(fileStream);
        reader = new BufferedReader(new InputStreamReader(in));
        fillHashMap();
        // fillHashMap reads through the reader field, so it must run before this close.
        reader.close();
        log.info("Info loaded from Responder.yml");      
      } catch (Exception e) {
        log.info("Could not read from file");
        e.printStackTrace(); 
      }    
  }
  
  public void onDisable() {
     getLogger().info("Responder disabled, plugin made by exampleauthor");
  }
  
  private void fillHashMap() {
     try {
       String line;
       while ((line = reader.readLine()) != null) {
         if (line.startsWith("#")) {
           continue; 
         }
         String splitline[] = line.split(":");
         // A line such as "hi:see:x" splits into three parts and is skipped; "hi:" yields one part
         // because split drops trailing empty strings.
         if (splitline.length != 2) {
           continue; 
         }
         String question = splitline[0];
         String answer = splitline[1];
         // Keys are lowercased to match the lowercased chat text; on duplicate questions the first
         // line wins.
         if (!keyResponse.containsKey(question.toLowerCase())) {
           // Translate '&' colour codes into Minecraft section-sign codes
           keyResponse.put(question.toLowerCase(), answer.replaceAll("&([0-9a-fklmnor])", "§$1"));
         }
       } 
     } catch (Exception e) {
       e.printStackTrace();
     } 
    log.info("Responder HashMap Filled");
  }
  
  private void sendMessage(Player p, String key) {
    // chatListener sets the flag to false just before each call, so every matching key sends its
    // reply.
    if (!messageSent) {
      p.sendMessage(keyResponse.get(key));
      messageSent = true;
    } 
  }
  
  
  @EventHandler
  private synchronized void chatListener(AsyncPlayerChatEvent event) {
    player = event.getPlayer();
    String message = event.getMessage().toLowerCase();
    // Players holding responder.ignore get no replies.
    if (!player.hasPermission("responder.ignore")) {
      for (String key : keyResponse.keySet()) {
        // This is a substring match, so the key "hi" also fires on "this", and several keys can
        // answer one message.
        if (message.contains(key)) {
          messageSent = false;
          sendMessage(player, key);
        }
      } 
    }
  }
}
