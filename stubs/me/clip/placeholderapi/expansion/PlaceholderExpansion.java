// Stand-in for PlaceholderAPI's PlaceholderExpansion: answers %identifier_params% placeholders for a player.
package me.clip.placeholderapi.expansion;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

import standin.PlaceholderAPIPlugin;

public abstract class PlaceholderExpansion {
    public abstract String getIdentifier();

    public abstract String getAuthor();

    public abstract String getVersion();

    /** The text for %identifier_params%, or null to leave the placeholder as it is. */
    public String onPlaceholderRequest(Player player, String params) {
        return null;
    }

    /** Registers with PlaceholderAPI; false when it is not enabled or the identifier is taken. */
    public boolean register() {
        Plugin plugin = Bukkit.getPluginManager().getPlugin("PlaceholderAPI");
        return plugin instanceof PlaceholderAPIPlugin && plugin.isEnabled()
                && ((PlaceholderAPIPlugin) plugin).register(this);
    }
}
