package me.MelreVik.Hugs.Listeners;

import me.MelreVik.Hugs.HugPlugin;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Gives a joining player their data file, filling in any default keys it lacks.
 */
public class JoinListener implements Listener {

    private final HugPlugin plugin;

    public JoinListener(HugPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        plugin.getPlayerDataManager().createPlayerFile(e.getPlayer().getUniqueId());
    }
}
