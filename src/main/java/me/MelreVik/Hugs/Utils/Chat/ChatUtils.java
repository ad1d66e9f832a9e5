package me.MelreVik.Hugs.Utils.Chat;

import net.md_5.bungee.api.ChatColor;

/**
 * Turns the '&' colour codes used in the language file and in the code into the section-sign codes
 * that Minecraft clients display.
 */
public class ChatUtils {

    public static String colorChat(String message) {
        return ChatColor.translateAlternateColorCodes('&', message);
    }
}
