/*
 * Filters player chat in three ways: it drops messages sent too soon after a player's previous
 * one, cancels messages containing a listed word and can run a mute command, and lowercases
 * all-caps messages. Join and chat times share one per-player map of epoch seconds. The notice
 * texts are read once, when the instance is built.
 */
package me.telvizo.chatcontrol.Listeners;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import me.telvizo.chatcontrol.Main;

import org.bukkit.Bukkit;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;

public class onChat implements Listener{
	
	/**
	 * Last chat time in seconds per player.
	 */
	Map<Player, Integer> ChatData = Collections.synchronizedMap(new WeakHashMap<>());
	
	public String upperCase;
	
	/**
	 * Main.plugin must already be set when this object is constructed, because the field
	 * initializers below read its config.
	 */
	Plugin plugin = Main.plugin;
	
	String spam = plugin.getConfig().getString("Spam-Message").replace('&', '§');
	String swear = plugin.getConfig().getString("Curse-Message").replace('&', '§');
	String caps = plugin.getConfig().getString("Caps-Message").replace('&', '§');


	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		// Stamping the join time means a first chat within Spam-Delay seconds of joining is also
		// blocked; with a delay of 3, joining at 100 and chatting at 102 gives 2 < 3.
		ChatData.put(event.getPlayer(), (int) (System.currentTimeMillis() / 1000));
	}

	
	//ANTİSPAM

	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent event) {
		// The config is re-read on every chat, so Spam-Delay changes apply without a restart.
		Main.plugin.reloadConfig();
		Configuration PluginConfiguration = Main.plugin.getConfig();
		Player ExecutingPlayer = event.getPlayer();
		int Delay = PluginConfiguration.getInt("Spam-Delay");
		int CurrentTime = (int) (System.currentTimeMillis() / 1000);
		Integer LastChatTime = this.ChatData.get(ExecutingPlayer);
		// The new time is stored before the check, so even a cancelled message restarts the wait
		// and repeated attempts keep the player blocked.
		this.ChatData.put(ExecutingPlayer, CurrentTime);
		// players who joined before the listener was registered have no entry yet
		if (LastChatTime != null && CurrentTime - LastChatTime < Delay) {
			event.setCancelled(true);
			ExecutingPlayer.sendMessage(Main.prefix + spam);
		}
	}

	//ANTİSWEAR

	List<String> küfürlistesi = plugin.getConfig().getStringList("Swears");
	String censor = plugin.getConfig().getString("Swear-Censor");

	@EventHandler
	public void onSwear(AsyncPlayerChatEvent e){
		// Words are split on single spaces and matched exactly, so case or attached punctuation
		// prevents a match. Each matching word repeats the notice and the command.
		for(String word : e.getMessage().split(" ")){

			if(plugin.getConfig().getStringList("Swear-List").contains(word)) {
				e.setCancelled(true);
				// Auto-Mute is compared as text; any value other than "true" or "false" cancels
				// the message with no notice.
				if("false".equals(plugin.getConfig().getString("Auto-Mute"))){
					e.getPlayer().sendMessage(Main.prefix + swear);
				}
				if("true".equals(plugin.getConfig().getString("Auto-Mute"))){
					e.getPlayer().sendMessage(Main.prefix + swear);
					String mutecmd = plugin.getConfig().getString("Mute-Command").replace('&', '§');
					mutecmd = mutecmd.replace("%player%", e.getPlayer().getName());
					String command = mutecmd;
					// The console command is queued with runTask so it runs on the main server
					// thread rather than the async chat thread.
					Bukkit.getServer().getScheduler().runTask(plugin, () -> Bukkit.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), command));
				}
			}

		}


	}


    //ANTİCAPS
	@EventHandler
	public void onCaps(AsyncPlayerChatEvent e) {
		String msg = e.getMessage();
		// Caps are acted on only when upper-casing changes nothing and lower-casing changes
		// something. "HI!" becomes "hi!", while "123" and "Hi" pass unchanged.
		if(!msg.equals(msg.toUpperCase()) || msg.equals(msg.toLowerCase())){
			e.setMessage(msg);
		}
		else{
			e.getPlayer().sendMessage(Main.prefix + caps);
			e.setMessage(msg.toLowerCase());
		}
  }

	public boolean isUpper(String text){
		return upperCase.contains(text);
	}

}
