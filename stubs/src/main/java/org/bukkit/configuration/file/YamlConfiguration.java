// Stand-in for the Bukkit API (not the real one): only what the plug-in calls.
// Reading and saving hand on to SnakeYAML; paths are dotted, as in Bukkit.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
	Map<String, Object> root = new LinkedHashMap<String, Object>();
	Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	boolean copyDefaults;

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration c = new YamlConfiguration();
		if(file.exists()) {
			try(Reader r = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
				Map<String, Object> m = new Yaml().load(r);
				if(m != null) {
					c.root = m;
				}
			} catch(IOException e) {
				e.printStackTrace();
			}
		}
		return c;
	}

	public void save(File file) throws IOException {
		if(copyDefaults) {
			for(Map.Entry<String, Object> d : defaults.entrySet()) {
				if(find(d.getKey()) == null) {
					set(d.getKey(), d.getValue());
				}
			}
		}
		DumperOptions o = new DumperOptions();
		o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getAbsoluteFile().getParentFile().mkdirs();
		try(Writer w = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
			new Yaml(o).dump(root, w);
		}
	}

	Object find(String path) {
		Object o = root;
		for(String key : path.split("\\.")) {
			o = o instanceof Map ? ((Map<?, ?>) o).get(key) : null;
		}
		return o;
	}

	public Object get(String path) {
		Object o = find(path);
		return o != null ? o : defaults.get(path);
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> m = root;
		for(int i = 0; i < keys.length - 1; i++) {
			if(!(m.get(keys[i]) instanceof Map)) {
				m.put(keys[i], new LinkedHashMap<String, Object>());
			}
			m = (Map<String, Object>) m.get(keys[i]);
		}
		if(value == null) {
			m.remove(keys[keys.length - 1]);
		} else {
			m.put(keys[keys.length - 1], value);
		}
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	/** Null where the value is missing or no string. */
	public String getString(String path) {
		Object o = get(path);
		// Non-string values give null here, whereas Bukkit returns their toString, so a stored
		// number 5 would come back there as "5".
		return o instanceof String ? (String) o : null;
	}

	public int getInt(String path) {
		Object o = get(path);
		return o instanceof Number ? ((Number) o).intValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public List<?> getList(String path) {
		Object o = get(path);
		return o instanceof List ? (List<?>) o : null;
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object o = get(path);
		if(o instanceof List) {
			for(Object e : (List<?>) o) {
				// Every element is kept through String.valueOf, nulls and maps included, where
				// Bukkit keeps only strings and primitive wrappers.
				list.add(String.valueOf(e));
			}
		}
		return list;
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	public YamlConfiguration options() {
		return this;
	}

	public YamlConfiguration copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}
}
