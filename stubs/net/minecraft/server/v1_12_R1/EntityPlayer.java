// Stand-in for the v1_12_R1 server internals' EntityPlayer: holds playerConnection, which delivers packets to the player.
package net.minecraft.server.v1_12_R1;

import standin.StandInEntityPlayer;
import standin.StandInPlayer;

public class EntityPlayer extends StandInEntityPlayer {
    public EntityPlayer(StandInPlayer player) {
        super(player);
    }
}
