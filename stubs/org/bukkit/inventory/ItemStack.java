// Stand-in for the Bukkit API's ItemStack: a material, amount, data value, meta and any raw tag text applied to it.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

import standin.StandInItemMeta;
import standin.StandInSkullMeta;

public class ItemStack {
    private final Material type;
    private int amount;
    private short durability;
    private ItemMeta meta;
    private String tag;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this(type, amount, (short) 0);
    }

    public ItemStack(Material type, int amount, short damage) {
        if (type == null) {
            throw new IllegalArgumentException("Material cannot be null");
        }
        this.type = type;
        this.amount = amount;
        this.durability = damage;
    }

    public Material getType() {
        return type;
    }

    public short getDurability() {
        return durability;
    }

    /** A copy of the item's meta; a skull gives a SkullMeta. Changes show only after setItemMeta. */
    public ItemMeta getItemMeta() {
        if (meta != null) {
            return meta.clone();
        }
        return (type == Material.PLAYER_HEAD || type == Material.SKULL_ITEM) ? new StandInSkullMeta() : new StandInItemMeta();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        this.meta = itemMeta == null ? null : itemMeta.clone();
        return true;
    }

    /** True when the meta holds anything: a display name, lore or a skull owner. */
    public boolean hasItemMeta() {
        return meta != null && (meta.hasDisplayName() || meta.hasLore()
                || (meta instanceof SkullMeta && ((SkullMeta) meta).hasOwner()));
    }

    /** Stand-in only: records raw tag text (what UnsafeValues.modifyItemStack applies). */
    public void setStandInTag(String tag) {
        this.tag = tag;
    }
}
