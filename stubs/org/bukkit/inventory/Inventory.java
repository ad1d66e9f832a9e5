// Stand-in for the Bukkit API's Inventory (1.9 to 1.13 shape): a titled grid of item slots.
package org.bukkit.inventory;

public interface Inventory {
    int getSize();

    String getTitle();

    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);
}
