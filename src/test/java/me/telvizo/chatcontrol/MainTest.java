/*
 * Tests the chat plugin end to end through the stub Server: each test starts a fresh server over a
 * temporary plugins folder, which enables the plugin, then sends it join events, chats and
 * commands and checks cancellation, rewritten text and the exact messages each sender collected.
 */
package me.telvizo.chatcontrol;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class MainTest {
	@Rule public TemporaryFolder plugins = new TemporaryFolder();
	Server server;
	File config;
	Player alex = new Player("Alex", false);

	@Before public void start() throws Exception {
		server = new Server(plugins.getRoot());
		config = new File(plugins.getRoot(), "CrispyChatControl/config.yml");
	}

	/**
	 * The stub returns the same event after all handlers ran, so callers read its final cancelled
	 * flag and message.
	 */
	AsyncPlayerChatEvent chat(Player player, String text) throws Exception {
		return server.callEvent(new AsyncPlayerChatEvent(player, text));
	}

	@Test public void startWritesTheConfigAndListens() throws Exception {
		assertTrue(config.exists());
		server.callEvent(new PlayerJoinEvent(alex));
		assertTrue(chat(alex, "hi").isCancelled());
	}

	@Test public void helpAndReload() {
		server.dispatchCommand(alex, "crispychatcontrol");
		server.dispatchCommand(alex, "crispychatcontrol reload");
		// Alex is no operator, so the reload gets the refusal right after the help lines.
		assertEquals("§b[Chat] §7Plugin by §aNorthwind\n§8- §3/crispychatcontrol reload\n§b[Chat] §cNo permission.\n", alex.messages);
	}

	@Test public void spamInsideTheDelay() throws Exception {
		assertFalse(chat(alex, "hi").isCancelled());
		assertTrue(chat(alex, "hi again").isCancelled());
		assertEquals("§b[Chat] §cSlow down.\n", alex.messages);
	}

	@Test public void swearAndAutoMute() throws Exception {
		assertTrue(chat(alex, "you idiot").isCancelled());
		assertEquals("§b[Chat] §cNo swearing.\n", alex.messages);
		// Replaces the whole file; the stub Configuration still fills the other keys from the
		// bundled defaults.
		Files.write(config.toPath(), "Auto-Mute: true".getBytes());
		server.dispatchCommand(server.getConsoleSender(), "crispychatcontrol reload");
		assertEquals("true", Main.plugin.getConfig().getString("Auto-Mute"));
		chat(alex, "idiot");
		// The plugin dispatched a mute as the console, and the stub answers it as unknown because
		// mute is not a command in plugin.yml.
		assertEquals("§b[Chat] §aReloaded.\nUnknown command: mute Alex\n", server.getConsoleSender().messages);
	}

	@Test public void capsAreLowered() throws Exception {
		assertEquals("hello all", chat(alex, "HELLO ALL").getMessage());
		assertEquals("§b[Chat] §cNo caps.\n", alex.messages);
		assertEquals("Hello All", chat(alex, "Hello All").getMessage());
	}
}
