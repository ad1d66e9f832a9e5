/*
 * Builds a 45-slot leaderboard menu with the top five players for one statistic and four filter
 * buttons to switch statistics. openGUI lays out placeholders and buttons, opens the menu at once,
 * then fills the top-five slots from a task on the next server tick that queries getSortedData again.
 * clicked maps a button's lore back to a section key and label and calls openGUI, which builds a
 * fresh inventory, so the keys it passes must match the ones openGUI compares.
 */
package me.MelreVik.Hugs.GUI;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.MelreVik.Hugs.Enums.Messages;
import me.MelreVik.Hugs.Enums.XMaterial;
import me.MelreVik.Hugs.HugPlugin;
import me.MelreVik.Hugs.Utils.Chat.ChatUtils;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class LeaderboardGUI {

    private final HugPlugin plugin;
    /**
     * Last result loaded by the fill task; replaced on every fill and shared by all menus this
     * instance opens.
     */
    private Map<UUID, Integer> map = new HashMap<>();

    public LeaderboardGUI(HugPlugin plugin){
        this.plugin = plugin;
    }

    public void openGUI(Player p, String section, String lore){

        Inventory inv = Bukkit.createInventory(null, 45, ChatUtils.colorChat(Messages.LEADERBOARD_GUI_NAME.getLangValue()));
        // Loading markers go into slots 11-15 only when data exists; on a null result the row
        // stays empty until the task swaps in the no-hugs menu.
        if(plugin.getPlayerDataManager().getSortedData(5, section) != null){
            inv.setItem(11, plugin.getItemManager().createItem(XMaterial.GRAY_DYE, ChatUtils.colorChat("&cLoading...")));
            inv.setItem(12, plugin.getItemManager().createItem(XMaterial.GRAY_DYE, ChatUtils.colorChat("&cLoading...")));
            inv.setItem(13, plugin.getItemManager().createItem(XMaterial.GRAY_DYE, ChatUtils.colorChat("&cLoading...")));
            inv.setItem(14, plugin.getItemManager().createItem(XMaterial.GRAY_DYE, ChatUtils.colorChat("&cLoading...")));
            inv.setItem(15, plugin.getItemManager().createItem(XMaterial.GRAY_DYE, ChatUtils.colorChat("&cLoading...")));
        }

        //29, 30, 32, 33
        if(section.equalsIgnoreCase("hugs_given")){
            inv.setItem(29, plugin.getItemManager().createItem(XMaterial.LIME_DYE, ChatUtils.colorChat("&7Currently filtering by"), Collections.singletonList("&bHugs Given")));
        } else {
            inv.setItem(29, plugin.getItemManager().createItem(XMaterial.GRAY_DYE, ChatUtils.colorChat("&7Click to filter by"), Collections.singletonList("&bHugs Given")));
        }

        if(section.equalsIgnoreCase("hugs_received")){
            inv.setItem(30, plugin.getItemManager().createItem(XMaterial.LIME_DYE, ChatUtils.colorChat("&7Currently filtering by"), Collections.singletonList("&bHugs Received")));
        } else {
            inv.setItem(30, plugin.getItemManager().createItem(XMaterial.GRAY_DYE, ChatUtils.colorChat("&7Click to filter by"), Collections.singletonList("&bHugs Received")));
        }

        if(section.equalsIgnoreCase("mass_hugs_given")){
            inv.setItem(32, plugin.getItemManager().createItem(XMaterial.LIME_DYE, ChatUtils.colorChat("&7Currently filtering by"), Collections.singletonList("&bMass Hugs Given")));
        } else {
            inv.setItem(32, plugin.getItemManager().createItem(XMaterial.GRAY_DYE, ChatUtils.colorChat("&7Click to filter by"), Collections.singletonList("&bMass Hugs Given")));
        }

        if(section.equalsIgnoreCase("mass_hugs_received")){
            inv.setItem(33, plugin.getItemManager().createItem(XMaterial.LIME_DYE, ChatUtils.colorChat("&7Currently filtering by"), Collections.singletonList("&bMass Hugs Received")));
        } else {
            inv.setItem(33, plugin.getItemManager().createItem(XMaterial.GRAY_DYE, ChatUtils.colorChat("&7Click to filter by"), Collections.singletonList("&bMass Hugs Received")));
        }

        // The menu opens before any ranking is loaded; the task below writes into this same
        // inventory object and then refreshes the view.
        p.openInventory(inv);

        new BukkitRunnable(){
            @Override
            public void run() {

                // A null result means there is nothing to rank, so the leaderboard is replaced by
                // a 27-slot menu holding one barrier item.
                if(plugin.getPlayerDataManager().getSortedData(5, section) == null){
                    p.closeInventory();
                    Inventory noHugsInv = Bukkit.createInventory(null, 27, ChatUtils.colorChat(Messages.LEADERBOARD_GUI_NAME.getLangValue()));
                    noHugsInv.setItem(13, plugin.getItemManager().createItem(XMaterial.BARRIER, ChatUtils.colorChat("&cNo one has given any hugs! :("), Collections.emptyList()));
                    p.openInventory(noHugsInv);
                    return;
                }

                // Slots 11-15 hold ranks 1-5 in the order the returned map iterates; with three
                // entries, ranks 1-3 fill slots 11-13 as skulls showing name and count (lore such
                // as "&bHugs Given: &712"), and ranks 4-5 fill slots 14-15 with MHF_QUESTION
                // skulls.
                int slot = 11;
                int rank = 1;
                map = plugin.getPlayerDataManager().getSortedData(5, section);
                for(Map.Entry<UUID, Integer> entry : map.entrySet()){
                    inv.setItem(slot++, plugin.getItemManager().createSkullItem(
                            entry.getKey(),
                            ChatUtils.colorChat("&a" + rank++ + ". &7" + Bukkit.getServer().getOfflinePlayer(entry.getKey()).getName()),
                            Collections.singletonList(lore + ": &7" + entry.getValue())
                    ));
                }
                // Padding to five entries overwrites any loading markers left in the row.
                if(map.size() < 5){
                    for(int i = 0; i < (5 - map.size()); i++){
                        inv.setItem(slot++, plugin.getItemManager().createSkullItem("MHF_QUESTION", ChatUtils.colorChat("&a" + rank++ + ". &7Empty Space")));
                    }
                }
                p.updateInventory();

            }
        }.runTask(plugin);

    }

    public void clicked(Player p, int slot, ItemStack is, Inventory inv){

        // Items without meta or lore are ignored; ranked skulls do have lore, but it includes a
        // count and so matches no button label.
        if(!is.hasItemMeta()){
            return;
        }

        if(!is.getItemMeta().hasLore()){
            return;
        }

        // Each branch compares the whole lore list with the colour-translated label and reopens
        // the menu with the matching section key; the label passed on becomes the prefix of every
        // ranked skull's lore.
        if(is.getItemMeta().getLore().equals(Collections.singletonList(ChatUtils.colorChat("&bHugs Given")))){
            openGUI(p, "hugs_given", "&bHugs Given");
            return;
        }

        if(is.getItemMeta().getLore().equals(Collections.singletonList(ChatUtils.colorChat("&bHugs Received")))){
            openGUI(p, "hugs_received", "&bHugs Received");
            return;
        }

        if(is.getItemMeta().getLore().equals(Collections.singletonList(ChatUtils.colorChat("&bMass Hugs Given")))){
            openGUI(p, "mass_hugs_given", "&bMass Hugs Given");
            return;
        }

        if(is.getItemMeta().getLore().equals(Collections.singletonList(ChatUtils.colorChat("&bMass Hugs Received")))){
            openGUI(p, "mass_hugs_received", "&bMass Hugs Received");
            return;
        }

    }

}
