// Stand-in for the Bukkit API's PluginManager: enabling and disabling plug-ins, and passing events to listeners.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {
    /** Registers the listener's @EventHandler methods; each gets the events its parameter type accepts. */
    void registerEvents(Listener listener, Plugin plugin);

    void callEvent(Event event);

    Plugin getPlugin(String name);

    boolean isPluginEnabled(String name);

    void enablePlugin(Plugin plugin);

    /** Runs onDisable once (also from inside onEnable), cancels its tasks and drops its listeners. */
    void disablePlugin(Plugin plugin);
}
