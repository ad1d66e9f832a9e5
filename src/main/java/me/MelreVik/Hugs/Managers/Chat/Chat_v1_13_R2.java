/*
 * Sends the text to one player as a PacketPlayOutChat, made from
 * IChatBaseComponent.ChatSerializer.a(msg), through the CraftPlayer connection. It depends on the
 * v1_13_R2 server and CraftBukkit packages, so it only loads on that version.
 */
package me.MelreVik.Hugs.Managers.Chat;

import net.minecraft.server.v1_13_R2.IChatBaseComponent;
import net.minecraft.server.v1_13_R2.PacketPlayOutChat;

import org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Chat_v1_13_R2 implements ChatManager {

    @Override
    public void sendMessage(Player p, String msg) {
        PacketPlayOutChat packet = new PacketPlayOutChat(IChatBaseComponent.ChatSerializer.a(msg));
        ((CraftPlayer)p).getHandle().playerConnection.sendPacket(packet);
    }
}
