// Stand-in for the PlaceholderAPI plug-in itself: enabled on a server started with it, holding the registered expansions.
package standin;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.plugin.java.JavaPlugin;

public class PlaceholderAPIPlugin extends JavaPlugin {
    private final Map<String, PlaceholderExpansion> expansions = new ConcurrentHashMap<>();

    /** False when the identifier is already registered. */
    public boolean register(PlaceholderExpansion expansion) {
        return expansions.putIfAbsent(expansion.getIdentifier().toLowerCase(Locale.ROOT), expansion) == null;
    }

    public PlaceholderExpansion getExpansion(String identifier) {
        return expansions.get(identifier.toLowerCase(Locale.ROOT));
    }

    @Override
    public void onDisable() {
        expansions.clear();
    }
}
