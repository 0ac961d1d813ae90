// Bukkit API stand-in: YAML values by dotted path.
package org.bukkit.configuration.file;

import java.util.*;

public class FileConfiguration {

    private final Map<String, ?> values;

    @SuppressWarnings("unchecked")
    public FileConfiguration(Object values) { this.values = values instanceof Map ? (Map<String, ?>) values : Map.of(); }

    private Object get(String path) {
        Object value = values;
        for (String key : path.split("\\.")) {
            value = value instanceof Map<?, ?> map ? map.get(key) : null;
        }
        return value;
    }

    public List<String> getStringList(String path) {
        return get(path) instanceof List<?> list ? list.stream().map(String::valueOf).toList() : List.of();
    }

    public int getInt(String path) { return get(path) instanceof Number number ? number.intValue() : 0; }
    public double getDouble(String path) { return get(path) instanceof Number number ? number.doubleValue() : 0; }
    public FileConfiguration getConfigurationSection(String path) { return get(path) instanceof Map ? new FileConfiguration(get(path)) : null; }
    /**
     * Ignores deep and gives top-level keys only; Bukkit with true also lists nested paths.
     */
    public Set<String> getKeys(boolean deep) { return values.keySet(); }
}
