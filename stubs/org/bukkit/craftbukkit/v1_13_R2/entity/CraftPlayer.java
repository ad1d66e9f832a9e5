// Stand-in for the v1_13_R2 server's player class: a stand-in player with its internals handle.
package org.bukkit.craftbukkit.v1_13_R2.entity;

import net.minecraft.server.v1_13_R2.EntityPlayer;

import standin.StandInPlayer;
import standin.StandInServer;

public class CraftPlayer extends StandInPlayer {
    private final EntityPlayer handle = new EntityPlayer(this);

    public CraftPlayer(StandInServer server, String name) {
        super(server, name);
    }

    public EntityPlayer getHandle() {
        return handle;
    }
}
