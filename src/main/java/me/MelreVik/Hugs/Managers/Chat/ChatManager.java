/*
 * Version-specific classes share this one method for sending chat to a player.
 */
package me.MelreVik.Hugs.Managers.Chat;

import org.bukkit.entity.Player;

public interface ChatManager {
    public void sendMessage(Player p, String msg);
}
