// Stand-in for the Bukkit API's MemorySection: a configuration section held in memory, with defaults from its root.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MemorySection implements ConfigurationSection {
    protected final Map<String, Object> map = new LinkedHashMap<>();
    private final MemorySection root;
    private final String fullPath;

    /** A root section. */
    protected MemorySection() {
        this.root = this;
        this.fullPath = "";
    }

    protected MemorySection(MemorySection parent, String key) {
        this.root = parent.root;
        this.fullPath = parent.fullPath.isEmpty() ? key : parent.fullPath + "." + key;
    }

    /** The defaults behind the root, or null; FileConfiguration overrides it. */
    protected ConfigurationSection getDefaultsSection() {
        return null;
    }

    private Object getDefault(String path) {
        ConfigurationSection defaults = root.getDefaultsSection();
        return defaults == null ? null : defaults.get(fullPath.isEmpty() ? path : fullPath + "." + path);
    }

    private Object getOwn(String path) {
        if (path.isEmpty()) {
            return this;
        }
        String[] keys = path.split("\\.");
        MemorySection section = this;
        for (int i = 0; i < keys.length - 1; i++) {
            Object next = section.map.get(keys[i]);
            if (!(next instanceof MemorySection)) {
                return null;
            }
            section = (MemorySection) next;
        }
        return section.map.get(keys[keys.length - 1]);
    }

    /** The section that holds the path's last key, made (or replacing a value) where missing. */
    private MemorySection parentFor(String[] keys) {
        MemorySection section = this;
        for (int i = 0; i < keys.length - 1; i++) {
            Object next = section.map.get(keys[i]);
            if (!(next instanceof MemorySection)) {
                next = new MemorySection(section, keys[i]);
                section.map.put(keys[i], next);
            }
            section = (MemorySection) next;
        }
        return section;
    }

    @Override
    public Set<String> getKeys(boolean deep) {
        // Only this section's own keys are listed here, while Bukkit also adds the keys of the
        // defaults when the root's copyDefaults option is on.
        Set<String> keys = new LinkedHashSet<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            keys.add(entry.getKey());
            if (deep && entry.getValue() instanceof MemorySection) {
                for (String child : ((MemorySection) entry.getValue()).getKeys(true)) {
                    keys.add(entry.getKey() + "." + child);
                }
            }
        }
        return keys;
    }

    @Override
    public boolean contains(String path) {
        return get(path) != null;
    }

    @Override
    public Object get(String path) {
        return get(path, null);
    }

    @Override
    public Object get(String path, Object def) {
        Object value = getOwn(path);
        if (value == null) {
            value = getDefault(path);
        }
        return value == null ? def : value;
    }

    @Override
    public void set(String path, Object value) {
        // An empty path is stored under an empty key in this stub, unlike Bukkit, which rejects it
        // with an IllegalArgumentException.
        String[] keys = path.split("\\.");
        MemorySection parent = parentFor(keys);
        if (value == null) {
            parent.map.remove(keys[keys.length - 1]);
        } else {
            parent.map.put(keys[keys.length - 1], value);
        }
    }

    @Override
    public ConfigurationSection createSection(String path) {
        // An empty path makes a section under an empty key in this stub, unlike Bukkit, which
        // rejects it with an IllegalArgumentException.
        String[] keys = path.split("\\.");
        MemorySection parent = parentFor(keys);
        MemorySection section = new MemorySection(parent, keys[keys.length - 1]);
        parent.map.put(keys[keys.length - 1], section);
        return section;
    }

    /** Makes a section from a map of values (maps inside become sections too). */
    protected ConfigurationSection createSection(String path, Map<?, ?> values) {
        ConfigurationSection section = createSection(path);
        for (Map.Entry<?, ?> entry : values.entrySet()) {
            String key = String.valueOf(entry.getKey());
            if (entry.getValue() instanceof Map) {
                ((MemorySection) section).createSection(key, (Map<?, ?>) entry.getValue());
            } else {
                section.set(key, entry.getValue());
            }
        }
        return section;
    }

    @Override
    public ConfigurationSection getConfigurationSection(String path) {
        Object own = getOwn(path);
        if (own != null) {
            return own instanceof ConfigurationSection ? (ConfigurationSection) own : null;
        }
        // A section that only the defaults have is made here, so its values resolve through the defaults.
        return getDefault(path) instanceof ConfigurationSection ? createSection(path) : null;
    }

    @Override
    public boolean isConfigurationSection(String path) {
        return get(path) instanceof ConfigurationSection;
    }

    @Override
    public String getString(String path) {
        return getString(path, null);
    }

    @Override
    public String getString(String path, String def) {
        Object value = get(path);
        return value == null ? def : value.toString();
    }

    @Override
    public int getInt(String path) {
        return getInt(path, 0);
    }

    @Override
    public int getInt(String path, int def) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : def;
    }

    @Override
    public boolean getBoolean(String path) {
        return getBoolean(path, false);
    }

    @Override
    public boolean getBoolean(String path, boolean def) {
        Object value = get(path);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    @Override
    public List<String> getStringList(String path) {
        Object value = get(path);
        if (!(value instanceof List)) {
            return new ArrayList<>();
        }
        List<String> result = new ArrayList<>();
        for (Object element : (List<?>) value) {
            if (element instanceof String || element instanceof Number || element instanceof Boolean
                    || element instanceof Character) {
                result.add(String.valueOf(element));
            }
        }
        return result;
    }

    /** The tree as plain maps and values, for writing out. */
    protected Map<String, Object> toMap() {
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            result.put(entry.getKey(), value instanceof MemorySection ? ((MemorySection) value).toMap() : value);
        }
        return Collections.unmodifiableMap(result);
    }

    @Override
    public String toString() {
        // Only the path is printed here, while Bukkit's text also names the class of the root.
        return getClass().getSimpleName() + "[path='" + fullPath + "']";
    }
}
