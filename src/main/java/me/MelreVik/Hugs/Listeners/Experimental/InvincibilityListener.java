package me.MelreVik.Hugs.Listeners.Experimental;

import me.MelreVik.Hugs.HugPlugin;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

/**
 * A player who was just hugged takes no damage while they are in the invincible list.
 */
public class InvincibilityListener implements Listener {

    private final HugPlugin plugin;

    public InvincibilityListener(HugPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onEntityDamage(EntityDamageEvent e) {
        // The list holds players only, so any other entity never matches.
        if (plugin.getHugCommand().getInvinciblePlayers().contains(e.getEntity())) {
            e.setCancelled(true);
        }
    }
}
