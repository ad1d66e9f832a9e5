// Stand-in for the v1_9_R1 server internals' PacketPlayOutChat: a chat line shown to the player.
package net.minecraft.server.v1_9_R1;

import standin.StandInPacket;

public class PacketPlayOutChat extends StandInPacket {
    public PacketPlayOutChat(IChatBaseComponent component) {
        super("chat", component);
    }
}
