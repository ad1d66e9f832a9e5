/*
 * Routes clicks in the plugin's two GUIs to a new ConfirmationGUI or LeaderboardGUI and cleans up
 * when those GUIs close. A GUI is recognised by comparing the inventory title with the
 * colour-translated name from the language messages. Closing the confirmation GUI drops the player
 * from the hugs command's confirming map, and closing the leaderboard clears the sorted data
 * shared on the player data manager.
 */
package me.MelreVik.Hugs.Listeners;

import me.MelreVik.Hugs.Enums.Messages;
import me.MelreVik.Hugs.GUI.ConfirmationGUI;
import me.MelreVik.Hugs.GUI.LeaderboardGUI;
import me.MelreVik.Hugs.HugPlugin;
import me.MelreVik.Hugs.Utils.Chat.ChatUtils;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickListener implements Listener {

    private final HugPlugin plugin;

    public InventoryClickListener(HugPlugin plugin) {

        this.plugin = plugin;
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        String title = e.getInventory().getTitle();
        Inventory inv = e.getInventory();
        ItemStack is = e.getCurrentItem();
        // Only the GUI handlers need the clicker as a Player; the cast happens before any title
        // check, so it runs for every click on the server.
        Player p = (Player) e.getWhoClicked();
        // This is the slot index inside the clicked inventory, which the GUI handlers use to tell
        // which button was pressed.
        int slot = e.getSlot();
        // Any click while a plugin GUI is open is cancelled, so no item moves into or out of it;
        // empty slots and items without meta then return before the GUI handles them.
        if (title.equals(ChatUtils.colorChat(Messages.CONFIRMATION_GUI_NAME.getLangValue())) || title.equals(ChatUtils.colorChat(Messages.LEADERBOARD_GUI_NAME.getLangValue()))) e.setCancelled(true);
        if (e.getCurrentItem() == null) {
            return;
        }
        if (!e.getCurrentItem().hasItemMeta()) {
            return;
        }
        if (title.equals(ChatUtils.colorChat(Messages.CONFIRMATION_GUI_NAME.getLangValue()))) { // Confirmation GUI
            e.setCancelled(true);
            // A new handler is built for each click and keeps nothing between clicks; it gets the
            // player, slot, item and inventory of this click.
            ConfirmationGUI confirmationGUI = new ConfirmationGUI(plugin);
            confirmationGUI.clicked(p, slot, is, inv);
        } else if (title.equals(ChatUtils.colorChat(plugin.getLangFile().getString(Messages.LEADERBOARD_GUI_NAME.getValue())))) { // Leaderboard GUI
            e.setCancelled(true);
            LeaderboardGUI leaderboardGUI = new LeaderboardGUI(plugin);
            leaderboardGUI.clicked(p, slot, is, inv);
        }
    }

    /**
     * This fires for every inventory that closes, so each title comparison limits the cleanup to
     * this plugin's GUIs.
     */
    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event) {
        if (event.getInventory().getTitle().equals(ChatUtils.colorChat(Messages.CONFIRMATION_GUI_NAME.getLangValue()))) {
            if (plugin.getHugsCommand().getConfirming().containsKey(event.getPlayer())) plugin.getHugsCommand().getConfirming().remove(event.getPlayer());
        }
        if (event.getInventory().getTitle().equals(ChatUtils.colorChat(Messages.LEADERBOARD_GUI_NAME.getLangValue()))) {
            // The sorted data lives on the shared data manager, so it is emptied whenever any
            // player closes the leaderboard.
            plugin.getPlayerDataManager().getSortedData().clear();
        }
    }
}
