// Stand-in for the Bukkit API's Material: only the item types the plug-in names (1.13 and older names).
package org.bukkit;

public enum Material {
    ENDER_EYE,
    EYE_OF_ENDER,
    LIME_STAINED_GLASS,
    RED_STAINED_GLASS,
    STAINED_GLASS,
    GRAY_DYE,
    LIME_DYE,
    INK_SACK,
    BARRIER,
    PLAYER_HEAD,
    SKULL_ITEM
}
