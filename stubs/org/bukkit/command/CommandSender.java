// Stand-in: Bukkit's CommandSender.
package org.bukkit.command;

public class CommandSender {
	final String name;
	final boolean operator;
	public String messages = "";

	public CommandSender(String name, boolean operator) { this.name = name; this.operator = operator; }
	public String getName() { return name; }
	/**
	 * Any permission gives the operator flag; Bukkit checks the named permission.
	 */
	public boolean hasPermission(String permission) { return operator; }

	public void sendMessage(String message) {
		messages += message + "\n";
		System.out.println("[to " + name + "] " + message);
	}
}
