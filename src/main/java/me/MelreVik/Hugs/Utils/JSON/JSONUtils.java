package me.MelreVik.Hugs.Utils.JSON;

import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.chat.ComponentSerializer;

/**
 * Builds the JSON chat components that the title and chat packets carry.
 */
public class JSONUtils {

    /**
     * Converts a line that already holds section-sign colour codes into a chat component JSON
     * string, keeping its colours and styles.
     */
    public static String formatSimpleJSON(String message) {
        return ComponentSerializer.toString(TextComponent.fromLegacyText(message));
    }
}
