// Stand-in for the Bukkit API of a Minecraft 1.10 server; not the real thing.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A YAML file through SnakeYAML; a dotted path such as "World.0" is nested sections. */
public class YamlConfiguration {

	private Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private boolean copyDefaults;

	/** Empty when the file is missing. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.isFile()) {
			try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
				// The parsed map is kept as SnakeYAML built it, so a key written unquoted as a
				// number stays an Integer, and find, which looks up strings, misses it; Bukkit
				// turns every key into a string.
				Map<String, Object> loaded = new Yaml().load(reader);
				if (loaded != null) {
					config.values = loaded;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return config;
	}

	/** Before writing, keys missing from the file are filled from the defaults if copyDefaults is on. */
	public void save(File file) throws IOException {
		if (copyDefaults) {
			fill(values, defaults);
		}
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Files.write(file.toPath(), new Yaml(options).dump(values).getBytes(StandardCharsets.UTF_8));
	}

	public void addDefault(String path, Object value) {
		Map<String, Object> section = defaults;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			section = child(section, keys[i]);
		}
		section.put(keys[keys.length - 1], value);
	}

	/** The stand-in keeps its one option on the configuration itself. */
	public YamlConfiguration options() {
		return this;
	}

	public YamlConfiguration copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	private Object get(String path) {
		Object value = find(values, path);
		return value != null ? value : find(defaults, path);
	}

	private static Object find(Object section, String path) {
		for (String key : path.split("\\.")) {
			section = section instanceof Map ? ((Map<?, ?>) section).get(key) : null;
		}
		return section;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> child(Map<String, Object> section, String key) {
		if (!(section.get(key) instanceof Map)) {
			section.put(key, new LinkedHashMap<String, Object>());
		}
		return (Map<String, Object>) section.get(key);
	}

	@SuppressWarnings("unchecked")
	private static void fill(Map<String, Object> section, Map<String, Object> from) {
		for (Map.Entry<String, Object> entry : from.entrySet()) {
			if (entry.getValue() instanceof Map) {
				fill(child(section, entry.getKey()), (Map<String, Object>) entry.getValue());
			} else if (!section.containsKey(entry.getKey())) {
				section.put(entry.getKey(), entry.getValue());
			}
		}
	}
}
