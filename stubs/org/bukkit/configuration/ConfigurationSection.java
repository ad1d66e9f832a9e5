// Stand-in for the Bukkit API's ConfigurationSection: a tree of values addressed by dotted paths.
package org.bukkit.configuration;

import java.util.List;
import java.util.Set;

public interface ConfigurationSection {
    /** This section's own keys; deep adds the keys of sub-sections as dotted paths. */
    Set<String> getKeys(boolean deep);

    /** True when a value or a default exists at the path. */
    boolean contains(String path);

    Object get(String path);

    Object get(String path, Object def);

    /** Sets a value, making missing parent sections; null removes the path. */
    void set(String path, Object value);

    /** Makes an empty section at the path, replacing whatever was there. */
    ConfigurationSection createSection(String path);

    /** The section at the path, or null when the value there is not a section. */
    ConfigurationSection getConfigurationSection(String path);

    boolean isConfigurationSection(String path);

    /** The text of any value at the path (a section too), or null. */
    String getString(String path);

    String getString(String path, String def);

    int getInt(String path);

    int getInt(String path, int def);

    boolean getBoolean(String path);

    boolean getBoolean(String path, boolean def);

    /** The list at the path as text, or an empty list. */
    List<String> getStringList(String path);
}
