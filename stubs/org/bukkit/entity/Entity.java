// Stand-in for the Bukkit API's Entity: something in the world that can be hit or clicked (only players here).
package org.bukkit.entity;

import java.util.UUID;

public interface Entity {
    UUID getUniqueId();

    String getName();
}
