/*
 * Shows a 27-slot confirmation menu before player data is purged and acts on the click. openGUI
 * reads the hugs command's confirming map: if the viewing player has an entry, the centre item is
 * the target's skull and a confirm purges that one target; otherwise the centre item is an ender
 * eye and a confirm purges all data. clicked tells buttons apart only by display name, so those
 * names must stay identical to the ones openGUI sets. A single purge removes the player's
 * confirming entry, while the full purge leaves the map as it is.
 */
package me.MelreVik.Hugs.GUI;

import java.util.Arrays;

import me.MelreVik.Hugs.Enums.Messages;
import me.MelreVik.Hugs.Enums.XMaterial;
import me.MelreVik.Hugs.HugPlugin;
import me.MelreVik.Hugs.Utils.Chat.ChatUtils;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ConfirmationGUI {

    private final HugPlugin plugin;

    public ConfirmationGUI(HugPlugin plugin){
        this.plugin = plugin;
    }

    public void openGUI(Player p){

        // 27 slots make three rows of nine; slot 13 is the centre of the middle row.
        Inventory inv = Bukkit.createInventory(null, 27, ChatUtils.colorChat(Messages.CONFIRMATION_GUI_NAME.getLangValue()));
        // Whether the player is a key decides between the single-target and the all-data variant,
        // and clicked repeats the same test, so the menu and the click agree only while that entry
        // is unchanged.
        if(plugin.getHugsCommand().getConfirming().containsKey(p)){
            inv.setItem(13, plugin.getItemManager().createSkullItem(
                    plugin.getHugsCommand().getConfirming().get(p),
                    ChatUtils.colorChat("&3&lAre you sure?"),
                    Arrays.asList(
                            ("&7Doing this will result in &3%player%'s").replace("%player%", plugin.getHugsCommand().getConfirming().get(p)),
                            "&7data being deleted!",
                            "",
                            "&7Do you wish to continue?"
                    )
            ));
        }
        else {
            inv.setItem(13, plugin.getItemManager().createItem(
                    XMaterial.ENDER_EYE,
                    ChatUtils.colorChat("&3&lAre you sure?"),
                    Arrays.asList(
                            "&7Doing this will result in all",
                            "&7player data being deleted!",
                            "",
                            "&7Do you wish to continue?"
                    )
            ));
        }

        //Green Boxes
        inv.setItem(0, plugin.getItemManager().createItem(XMaterial.LIME_STAINED_GLASS, ChatUtils.colorChat("&a&lCONFIRM")));
        inv.setItem(1, plugin.getItemManager().createItem(XMaterial.LIME_STAINED_GLASS, ChatUtils.colorChat("&a&lCONFIRM")));
        inv.setItem(2, plugin.getItemManager().createItem(XMaterial.LIME_STAINED_GLASS, ChatUtils.colorChat("&a&lCONFIRM")));
        inv.setItem(9, plugin.getItemManager().createItem(XMaterial.LIME_STAINED_GLASS, ChatUtils.colorChat("&a&lCONFIRM")));
        inv.setItem(10, plugin.getItemManager().createItem(XMaterial.LIME_STAINED_GLASS, ChatUtils.colorChat("&a&lCONFIRM")));
        inv.setItem(11, plugin.getItemManager().createItem(XMaterial.LIME_STAINED_GLASS, ChatUtils.colorChat("&a&lCONFIRM")));
        inv.setItem(18, plugin.getItemManager().createItem(XMaterial.LIME_STAINED_GLASS, ChatUtils.colorChat("&a&lCONFIRM")));
        inv.setItem(19, plugin.getItemManager().createItem(XMaterial.LIME_STAINED_GLASS, ChatUtils.colorChat("&a&lCONFIRM")));
        inv.setItem(20, plugin.getItemManager().createItem(XMaterial.LIME_STAINED_GLASS, ChatUtils.colorChat("&a&lCONFIRM")));

        //Red Boxes
        inv.setItem(6, plugin.getItemManager().createItem(XMaterial.RED_STAINED_GLASS, ChatUtils.colorChat("&c&lCANCEL")));
        inv.setItem(7, plugin.getItemManager().createItem(XMaterial.RED_STAINED_GLASS, ChatUtils.colorChat("&c&lCANCEL")));
        inv.setItem(8, plugin.getItemManager().createItem(XMaterial.RED_STAINED_GLASS, ChatUtils.colorChat("&c&lCANCEL")));
        inv.setItem(15, plugin.getItemManager().createItem(XMaterial.RED_STAINED_GLASS, ChatUtils.colorChat("&c&lCANCEL")));
        inv.setItem(16, plugin.getItemManager().createItem(XMaterial.RED_STAINED_GLASS, ChatUtils.colorChat("&c&lCANCEL")));
        inv.setItem(17, plugin.getItemManager().createItem(XMaterial.RED_STAINED_GLASS, ChatUtils.colorChat("&c&lCANCEL")));
        inv.setItem(24, plugin.getItemManager().createItem(XMaterial.RED_STAINED_GLASS, ChatUtils.colorChat("&c&lCANCEL")));
        inv.setItem(25, plugin.getItemManager().createItem(XMaterial.RED_STAINED_GLASS, ChatUtils.colorChat("&c&lCANCEL")));
        inv.setItem(26, plugin.getItemManager().createItem(XMaterial.RED_STAINED_GLASS, ChatUtils.colorChat("&c&lCANCEL")));

        p.openInventory(inv);

    }

    public void clicked(Player p, int slot, ItemStack is, Inventory inv){

        // Cancel is tested first and returns at once; a click on the centre item matches neither
        // name and does nothing.
        if(is.getItemMeta().getDisplayName().equals(ChatUtils.colorChat("&c&lCANCEL"))){
            p.sendMessage(ChatUtils.colorChat(Messages.CANCELED_FULL_DATA_PURGE.getLangValue()));
            p.closeInventory();
            return;
        }

        if(is.getItemMeta().getDisplayName().equals(ChatUtils.colorChat("&a&lCONFIRM"))){
            if(plugin.getHugsCommand().getConfirming().containsKey(p)){
                // The target name is saved before the entry is removed so the message can still
                // name it.
                String value = plugin.getHugsCommand().getConfirming().get(p);
                plugin.getPlayerDataManager().purgeData(plugin.getHugsCommand().getConfirming().get(p));
                plugin.getHugsCommand().getConfirming().remove(p);
                p.sendMessage(ChatUtils.colorChat(Messages.PURGED_PLAYER_DATA.getLangValue().replace("%target%", value)));
                p.closeInventory();
            } else {
                // Without a confirming entry the click purges all player data.
                plugin.getPlayerDataManager().purgeData();
                p.sendMessage(ChatUtils.colorChat(Messages.PURGED_ALL_DATA.getLangValue()));
                p.closeInventory();
            }
        }

    }

}
