// Stand-in for the Bukkit API's SkullMeta: the owner of a player head, by name (1.9 to 1.11) or by player (1.12+).
package org.bukkit.inventory.meta;

import org.bukkit.OfflinePlayer;

public interface SkullMeta extends ItemMeta {
    boolean hasOwner();

    boolean setOwner(String owner);

    boolean setOwningPlayer(OfflinePlayer owner);

    @Override
    SkullMeta clone();
}
