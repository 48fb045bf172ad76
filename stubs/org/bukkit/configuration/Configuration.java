// Stand-in: Bukkit's Configuration.
package org.bukkit.configuration;

import java.io.*;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class Configuration {
	final Map<String, Object> values = new Yaml().load(getClass().getResourceAsStream("/config.yml"));

	public Configuration(File file) {
		if (file.exists()) try (InputStream in = new FileInputStream(file)) {
			values.putAll(new Yaml().load(in));
		} catch (IOException e) { throw new UncheckedIOException(e); }
	}

	public String getString(String path) { return Objects.toString(values.get(path), null); }
	/**
	 * A missing key throws on unboxing here; Bukkit returns 0.
	 */
	public int getInt(String path) { return (Integer) values.get(path); }
	public List<String> getStringList(String path) { return (List<String>) values.get(path); }
	public Configuration options() { return this; }
	public void copyDefaults(boolean value) {}
}
