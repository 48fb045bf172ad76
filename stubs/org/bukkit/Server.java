// Stand-in for a Minecraft server; its main is the start.
package org.bukkit;

import java.io.File;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final List<Listener> listeners = new ArrayList<>();
	final CommandSender console = new CommandSender("CONSOLE", true);
	final Map<?, ?> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
	final JavaPlugin plugin;

	public Server(File pluginsFolder) throws Exception {
		Bukkit.server = this;
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.dataFolder = new File(pluginsFolder, (String) description.get("name"));
		plugin.onEnable();
	}

	public Server getPluginManager() { return this; }
	public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }
	public CommandSender getConsoleSender() { return console; }
	public Server getScheduler() { return this; }
	/**
	 * Runs the task at once on the calling thread; Bukkit queues it for a later server tick.
	 */
	public void runTask(Plugin plugin, Runnable task) { task.run(); }

	/**
	 * Returns the event and calls every matching handler regardless of priority or
	 * ignoreCancelled, unlike Bukkit's void callEvent.
	 */
	public <T> T callEvent(T event) throws Exception {
		for (Listener listener : listeners)
			for (java.lang.reflect.Method method : listener.getClass().getMethods())
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
					method.invoke(listener, event);
		return event;
	}

	public void dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		if (((Map<?, ?>) description.get("commands")).containsKey(words[0]))
			plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
		else sender.sendMessage("Unknown command: " + line);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		Map<String, Player> players = new HashMap<>();
		for (Scanner in = new Scanner(System.in); in.hasNextLine();) {
			String[] line = in.nextLine().split(": ", 2);
			if (line.length < 2) continue;
			Player player = players.get(line[0]);
			if (player == null) {
				players.put(line[0], player = new Player(line[0], Arrays.asList(args).contains(line[0])));
				server.callEvent(new PlayerJoinEvent(player));
			}
			if (line[1].startsWith("/")) server.dispatchCommand(player, line[1].substring(1));
			else {
				AsyncPlayerChatEvent chat = server.callEvent(new AsyncPlayerChatEvent(player, line[1]));
				if (!chat.isCancelled()) System.out.println("<" + line[0] + "> " + chat.getMessage());
			}
		}
	}
}
