// Stand-in for the Bukkit API's HumanEntity: a human that can have an inventory window open.
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;

public interface HumanEntity extends Entity {
    /** Opens the inventory, closing an open one first. */
    void openInventory(Inventory inventory);

    void closeInventory();
}
