/*
 * Shows title text to a single player by writing packets directly to that player's connection. It
 * is built against the internal server classes of one server build. Each method sends two packets:
 * a TIMES packet carrying fadeIn, stayTime and fadeOut, then a packet with the message.
 * JSONUtils.formatSimpleJSON turns the message into JSON, and ChatSerializer.a parses that into a
 * chat component.
 */
package me.MelreVik.Hugs.Managers.Titles;

import me.MelreVik.Hugs.Utils.JSON.JSONUtils;

import net.minecraft.server.v1_10_R1.IChatBaseComponent;
import net.minecraft.server.v1_10_R1.PacketPlayOutTitle;

import org.bukkit.craftbukkit.v1_10_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Title_v1_10_R1 implements TitleManager {

	@Override
	public void sendTitle(Player p, String titleMsg, int fadeIn, int stayTime, int fadeOut) {
		// The timing packet has no text and goes out first, so the client already holds the fade
		// and stay values when the title text arrives.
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
