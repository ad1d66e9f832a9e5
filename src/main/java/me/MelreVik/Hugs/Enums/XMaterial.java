/*
 * The materials the GUIs use, each under its 1.13 name (the constant's own name) with the
 * pre-1.13 material and data value it had before the flattening. parseItem gives the ItemStack
 * for the running server: the 1.13 material on a v1_13 server, otherwise the legacy material with
 * its data value as durability.
 */
package me.MelreVik.Hugs.Enums;

import me.MelreVik.Hugs.HugPlugin;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public enum XMaterial {

    ENDER_EYE("EYE_OF_ENDER", 0),
    LIME_STAINED_GLASS("STAINED_GLASS", 5),
    RED_STAINED_GLASS("STAINED_GLASS", 14),
    GRAY_DYE("INK_SACK", 8),
    LIME_DYE("INK_SACK", 10),
    BARRIER("BARRIER", 0),
    PLAYER_HEAD("SKULL_ITEM", 3),
    ;

    private final String legacyName;
    private final short legacyData;

    private XMaterial(String legacyName, int legacyData){
        this.legacyName = legacyName;
        this.legacyData = (short) legacyData;
    }

    /**
     * Materials are looked up by name, so a server only ever resolves the names it knows.
     */
    public ItemStack parseItem(){
        String version = JavaPlugin.getPlugin(HugPlugin.class).getServerVersion();
        if(version != null && version.startsWith("v1_13")){
            return new ItemStack(Material.valueOf(name()));
        }
        return new ItemStack(Material.valueOf(legacyName), 1, legacyData);
    }

}
