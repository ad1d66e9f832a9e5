// Stand-in for the Bukkit API's PluginDescriptionFile: what plugin.yml says (name, version, main, authors, commands, permissions).
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.permissions.Permission;
import org.bukkit.permissions.PermissionDefault;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

public final class PluginDescriptionFile {
    private final String name;
    private final String version;
    private final String main;
    private final List<String> authors = new ArrayList<>();
    private final Map<String, Map<String, Object>> commands = new LinkedHashMap<>();
    private final List<Permission> permissions = new ArrayList<>();
    private final Set<PluginAwareness> awareness = new LinkedHashSet<>();

    public PluginDescriptionFile(String name, String version, String mainClass) {
        this.name = name;
        this.version = version;
        this.main = mainClass;
    }

    /** Reads plugin.yml; name, version and main are required. */
    public PluginDescriptionFile(InputStream stream) {
        Object loaded = new Yaml(new SafeConstructor(new LoaderOptions())).load(stream);
        if (!(loaded instanceof Map)) {
            // Bukkit's parser throws the checked InvalidDescriptionException for this and for the
            // missing keys below, while this stub throws IllegalArgumentException.
            throw new IllegalArgumentException("plugin.yml is not a map");
        }
        Map<?, ?> yml = (Map<?, ?>) loaded;
        // Bukkit rejects a name with characters other than letters, digits, spaces, underscores,
        // dots and hyphens, and turns spaces into underscores; here any value passes unchanged.
        this.name = required(yml, "name");
        this.version = required(yml, "version");
        this.main = required(yml, "main");
        if (yml.get("author") != null) {
            authors.add(yml.get("author").toString());
        }
        if (yml.get("authors") instanceof List) {
            for (Object author : (List<?>) yml.get("authors")) {
                authors.add(String.valueOf(author));
            }
        }
        if (yml.get("commands") instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) yml.get("commands")).entrySet()) {
                Map<String, Object> values = new LinkedHashMap<>();
                if (entry.getValue() instanceof Map) {
                    for (Map.Entry<?, ?> value : ((Map<?, ?>) entry.getValue()).entrySet()) {
                        values.put(String.valueOf(value.getKey()), value.getValue());
                    }
                }
                commands.put(String.valueOf(entry.getKey()), values);
            }
        }
        if (yml.get("permissions") instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) yml.get("permissions")).entrySet()) {
                // Only the "default" key is read here; Bukkit also loads each permission's
                // description and children, and an absent default falls back to plugin.yml's
                // default-permission or OP.
                Object def = entry.getValue() instanceof Map ? ((Map<?, ?>) entry.getValue()).get("default") : null;
                permissions.add(new Permission(String.valueOf(entry.getKey()),
                        def == null ? null : PermissionDefault.getByName(String.valueOf(def))));
            }
        }
        if (yml.get("awareness") instanceof List) {
            for (Object flag : (List<?>) yml.get("awareness")) {
                if ("!@UTF8".equals(flag)) {
                    awareness.add(PluginAwareness.Flags.UTF8);
                }
            }
        }
    }

    private static String required(Map<?, ?> yml, String key) {
        Object value = yml.get(key);
        if (value == null) {
            throw new IllegalArgumentException("plugin.yml has no " + key);
        }
        return value.toString();
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getMain() {
        return main;
    }

    /** name v version */
    public String getFullName() {
        return name + " v" + version;
    }

    public List<String> getAuthors() {
        return Collections.unmodifiableList(authors);
    }

    /** Each command's plugin.yml entries (description, usage, aliases, ...). */
    public Map<String, Map<String, Object>> getCommands() {
        return Collections.unmodifiableMap(commands);
    }

    public List<Permission> getPermissions() {
        return Collections.unmodifiableList(permissions);
    }

    public Set<PluginAwareness> getAwareness() {
        return Collections.unmodifiableSet(awareness);
    }
}
