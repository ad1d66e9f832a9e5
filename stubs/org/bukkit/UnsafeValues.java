// Stand-in for the Bukkit API's UnsafeValues: applying raw NBT text to an item.
package org.bukkit;

import org.bukkit.inventory.ItemStack;

public interface UnsafeValues {
    ItemStack modifyItemStack(ItemStack stack, String arguments);
}
