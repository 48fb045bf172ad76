/*
 * Acts as the plugin entry point: it stores itself in a static field, caches colour-coded
 * messages, and registers the chat listener. It also handles the crispychatcontrol command, which
 * shows help or reloads the config.
 */
package me.telvizo.chatcontrol;

import me.telvizo.chatcontrol.Listeners.onChat;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{
	
	public static Main plugin;
	
	public static String spam, swear, caps;
	public static String prefix, noperm, rld;

	  public void onEnable()
	  {
	    // This must run before new onChat(), whose fields read Main.plugin at construction.
	    plugin = this;
	    // Replacing '&' with '§' turns config text into Minecraft colour codes.
	    prefix = getConfig().getString("Prefix").replace('&', '§');
	    noperm = getConfig().getString("noPermission").replace('&', '§');
	    rld = getConfig().getString("Reload-Config").replace('&','§');
	    getServer().getPluginManager().registerEvents(this, this);
		Bukkit.getServer().getPluginManager().registerEvents(new onChat(), Main.plugin); 
	    getConfig().options().copyDefaults(true);
	    saveDefaultConfig();
	  }
	 
	  
	  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		  CommandSender player = sender;
		  if(cmd.getName().equalsIgnoreCase("crispychatcontrol")){
			  if (args.length == 0) {
				  player.sendMessage(prefix + "§7Plugin by §aNorthwind");
				  player.sendMessage("§8- §3/crispychatcontrol reload");
				  return true;
			  } else if(args[0].equalsIgnoreCase("reload")){
				  if(!player.hasPermission("crispychatcontrol.reload")) {
					  player.sendMessage(prefix + noperm);
				  }else {
					  // Only the config object is refreshed; strings cached in onEnable and in the
					  // listener keep their old values.
					  reloadConfig();
					  player.sendMessage(prefix + rld);
				  }
				  return true;
			  }

			  
		  }
		// Returning false lets Bukkit show the command's usage; this also covers unknown
		// subcommands.
		return false;
		  
	  }
}
