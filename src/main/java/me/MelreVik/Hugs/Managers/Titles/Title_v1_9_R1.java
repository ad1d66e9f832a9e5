/*
 * Displays a title or subtitle to one player by sending packets straight down that player's
 * connection. It relies on the internal server classes of one server build. The code sends two
 * packets in a fixed sequence: a TIMES packet with the fade-in, stay and fade-out tick counts,
 * then the message. Before sending, the message is wrapped by JSONUtils.formatSimpleJSON and
 * parsed by ChatSerializer.a.
 */
package me.MelreVik.Hugs.Managers.Titles;

import me.MelreVik.Hugs.Utils.JSON.JSONUtils;

import net.minecraft.server.v1_9_R1.IChatBaseComponent;
import net.minecraft.server.v1_9_R1.PacketPlayOutTitle;

import org.bukkit.craftbukkit.v1_9_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Title_v1_9_R1 implements TitleManager {

	@Override
	public void sendTitle(Player p, String titleMsg, int fadeIn, int stayTime, int fadeOut) {
		// Sent before the text packet, with null text, so the client has the timings when the
		// title appears.
		PacketPlayOutTitle time = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TIMES, null, fadeIn, stayTime, fadeOut);
		PacketPlayOutTitle title = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE,
				IChatBaseComponent.ChatSerializer.a(JSONUtils.formatSimpleJSON(titleMsg)));

		((CraftPlayer) p).getHandle().playerConnection.sendPacket(time);
		((CraftPlayer) p).getHandle().playerConnection.sendPacket(title);
	}

	@Override
	public void sendSubtitle(Player p, String subtitleMsg, int fadeIn, int stayTime, int fadeOut) {
		PacketPlayOutTitle time = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TIMES, null, fadeIn, stayTime, fadeOut);
		PacketPlayOutTitle subtitle = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE,
				IChatBaseComponent.ChatSerializer.a(JSONUtils.formatSimpleJSON(subtitleMsg)));

		((CraftPlayer) p).getHandle().playerConnection.sendPacket(time);
		((CraftPlayer) p).getHandle().playerConnection.sendPacket(subtitle);
	}

}
