// Stand-in: Bukkit's Plugin.
package org.bukkit.plugin;

import org.bukkit.configuration.Configuration;

public interface Plugin {
	Configuration getConfig();
}
