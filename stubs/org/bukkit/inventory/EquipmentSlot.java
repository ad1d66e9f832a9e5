// Stand-in for the Bukkit API's EquipmentSlot: only the two hands a right-click can come from.
package org.bukkit.inventory;

public enum EquipmentSlot {
    HAND,
    OFF_HAND
}
