package me.MelreVik.Hugs.Listeners.Experimental;

import me.MelreVik.Hugs.HugPlugin;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**
 * A player who was just hugged deals no damage while they are in the invincible list.
 */
public class PassiveModeListener implements Listener {

    private final HugPlugin plugin;

    public PassiveModeListener(HugPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onEntityDamageByEntity(EntityDamageByEntityEvent e) {
        // The list holds players only, so a damager that is not a player never matches.
        if (plugin.getHugCommand().getInvinciblePlayers().contains(e.getDamager())) {
            e.setCancelled(true);
        }
    }
}
