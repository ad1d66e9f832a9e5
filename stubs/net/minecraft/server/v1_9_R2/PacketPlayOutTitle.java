// Stand-in for the v1_9_R2 server internals' PacketPlayOutTitle: a title, a subtitle, or the title's fade and stay ticks.
package net.minecraft.server.v1_9_R2;

import java.util.Locale;

import standin.StandInPacket;

public class PacketPlayOutTitle extends StandInPacket {
    public enum EnumTitleAction {
        TITLE,
        SUBTITLE,
        TIMES
    }

    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent component) {
        super(action.name().toLowerCase(Locale.ROOT), component);
    }

    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent component, int fadeIn, int stay, int fadeOut) {
        this(action, component);
    }
}
