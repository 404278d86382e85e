// Stand-in of the API.
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FileConfiguration {
	private final Map<String, Object> values;

	public FileConfiguration(Map<String, Object> values) {
		this.values = values;
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		// The whole path is read as one top-level key here; Bukkit treats dots as nested sections.
		Object value = values.get(path);
		for (Object word : value instanceof List ? (List<?>) value : list) {
			list.add(String.valueOf(word));
		}
		return list;
	}

	public String getString(String path) {
		return Objects.toString(values.get(path), null);
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(values.get(path));
	}
}
