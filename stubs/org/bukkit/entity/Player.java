// Stand-in: Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

/**
 * A class here; Bukkit's Player is an interface.
 */
public class Player extends CommandSender {
	public Player(String name, boolean operator) { super(name, operator); }
}
