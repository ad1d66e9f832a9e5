// Stand-in for the Bukkit API's Material: only the item types the plug-in names (1.13 and older names).
package org.bukkit;

import java.util.Locale;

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
    SKULL_ITEM;

    /** The constant of exactly this name, or null. */
    public static Material getMaterial(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException | NullPointerException e) {
            return null;
        }
    }

    /** Like getMaterial, ignoring case, a "minecraft:" prefix and spaces for underscores. */
    public static Material matchMaterial(String name) {
        if (name == null) {
            return null;
        }
        String key = name.trim().toUpperCase(Locale.ROOT);
        if (key.startsWith("MINECRAFT:")) {
            key = key.substring("MINECRAFT:".length());
        }
        return getMaterial(key.replace(' ', '_').replace('-', '_'));
    }
}
