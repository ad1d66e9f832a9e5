/*
 * Wraps the result of IChatBaseComponent.ChatSerializer.a(msg) in a PacketPlayOutChat and writes
 * it to the player's connection. The casts and imports bind it to v1_9_R1 internals, so it only
 * loads on a matching server.
 */
package me.MelreVik.Hugs.Managers.Chat;

import net.minecraft.server.v1_9_R1.IChatBaseComponent;
import net.minecraft.server.v1_9_R1.PacketPlayOutChat;

import org.bukkit.craftbukkit.v1_9_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Chat_v1_9_R1 implements ChatManager {

    @Override
    public void sendMessage(Player p, String msg) {
        PacketPlayOutChat packet = new PacketPlayOutChat(IChatBaseComponent.ChatSerializer.a(msg));
        ((CraftPlayer)p).getHandle().playerConnection.sendPacket(packet);
    }
}
