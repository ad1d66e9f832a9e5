package me.MelreVik.Hugs.Listeners;

import me.MelreVik.Hugs.Enums.Errors;
import me.MelreVik.Hugs.Enums.Permissions;
import me.MelreVik.Hugs.Enums.Type;
import me.MelreVik.Hugs.HugPlugin;
import me.MelreVik.Hugs.Utils.Chat.ChatUtils;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.EquipmentSlot;

/**
 * A right-click on another player hugs them as /hug <player> does, through HugCommand.
 */
public class HugListener implements Listener {

    private final HugPlugin plugin;

    public HugListener(HugPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerInteractEntity(PlayerInteractEntityEvent e) {
        // The server fires the event once per hand for one click, so only the main hand hugs.
        if (e.getHand() != EquipmentSlot.HAND) return;
        if (!(e.getRightClicked() instanceof Player)) return;

        Player p = e.getPlayer();
        if (!p.hasPermission(Permissions.HUG.getValue())) {
            p.sendMessage(ChatUtils.colorChat(Errors.NO_PERMISSION.getLangValue().replace("%permission%", Permissions.HUG.getValue())));
            return;
        }

        plugin.getHugCommand().hugPlayer(p, (Player) e.getRightClicked(), Type.RIGHT_CLICK);
    }
}
