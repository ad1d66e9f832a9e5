/*
 * Answers PlaceholderAPI's requests under the identifier hugs. The two server totals come from the
 * top of the data file, and the four per-player counts come from player_data.<uuid>.<key>. The
 * author and version shown for the expansion come from the plugin description.
 */
package me.MelreVik.Hugs.Utils;

import me.MelreVik.Hugs.HugPlugin;
import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;

/**
 * The PlaceholderAPI expansion %hugs_...%: a player's hug counts and the server totals, read from
 * data.yml.
 */
public class PlaceholderAPIHook extends PlaceholderExpansion {

    private final HugPlugin plugin;

    public PlaceholderAPIHook(HugPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public String getIdentifier() {
        return "hugs";
    }

    @Override
    public String getAuthor() {
        // Several authors are joined with a comma and a space, so two names give "A, B".
        return String.join(", ", plugin.getDescription().getAuthors());
    }

    @Override
    public String getVersion() {
        return plugin.getDescription().getVersion();
    }

    /**
     * Missing counts read as 0; an unknown placeholder gives null so PlaceholderAPI leaves it as
     * written.
     */
    @Override
    public String onPlaceholderRequest(Player player, String identifier) {
        // The totals are checked before the player, so %hugs_total% and %hugs_total_mass% still
        // resolve when no player is given.
        if (identifier.equals("total")) {
            return String.valueOf(plugin.getDataFile().getInt("total_hugs_given"));
        }
        if (identifier.equals("total_mass")) {
            return String.valueOf(plugin.getDataFile().getInt("total_mass_hugs_given"));
        }

        String key;
        // Each per-player placeholder maps to one key under the player's UUID; for example,
        // %hugs_mass_given% reads player_data.<uuid>.mass_hugs_given.
        switch (identifier) {
            case "given":
                key = "hugs_given";
                break;
            case "received":
                key = "hugs_received";
                break;
            case "mass_given":
                key = "mass_hugs_given";
                break;
            case "mass_received":
                key = "mass_hugs_received";
                break;
            default:
                return null;
        }
        // A known per-player placeholder with no player gives an empty string rather than null, so
        // it is replaced with nothing instead of being left as written.
        if (player == null) {
            return "";
        }
        return String.valueOf(plugin.getDataFile().getInt("player_data." + player.getUniqueId().toString() + "." + key));
    }
}
