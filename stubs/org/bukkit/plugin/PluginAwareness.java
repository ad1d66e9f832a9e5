// Stand-in for the Bukkit API's PluginAwareness: things a plug-in declares it knows about (plugin.yml's awareness).
package org.bukkit.plugin;

public interface PluginAwareness {
    enum Flags implements PluginAwareness {
        /** The plug-in's text resources are UTF-8 ("!@UTF8" in plugin.yml). */
        UTF8
    }
}
