/*
 * Handles the chat reply a player types to confirm or cancel a pending data purge, which the hugs
 * command keeps in its typing map keyed by player with the purge target as the value. While a
 * player has an entry, every message they send is cancelled so it never reaches public chat. Only
 * the listed yes and no words act on the entry, and both outcomes remove it.
 */
package me.MelreVik.Hugs.Listeners;

import me.MelreVik.Hugs.Enums.Messages;
import me.MelreVik.Hugs.HugPlugin;
import me.MelreVik.Hugs.Utils.Chat.ChatUtils;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatConfirmationListener implements Listener {

    private final HugPlugin plugin;

    public ChatConfirmationListener(HugPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onAsyncChat(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();
        String msg = e.getMessage();
        if (plugin.getHugsCommand().getTyping().containsKey(p)) {
            e.setCancelled(true);
            // Matching ignores case, so "No" or "CANCEL" also cancel; any other text leaves the
            // entry in place, so the player can answer again.
            if (msg.equalsIgnoreCase("no") || msg.equalsIgnoreCase("n") || msg.equalsIgnoreCase("cancel")) {
                plugin.getHugsCommand().getTyping().remove(p);
                p.sendMessage(ChatUtils.colorChat(Messages.CANCELED_FULL_DATA_PURGE.getLangValue()));
            } else if (msg.equalsIgnoreCase("yes") || msg.equalsIgnoreCase("y") || msg.equalsIgnoreCase("confirm")) {
                final String value = plugin.getHugsCommand().getTyping().get(p);
                // A stored target of "all", "everyone" or "*" (any case) purges every player's
                // data; any other value is purged as a single target and put into the %target%
                // placeholder of the reply.
                if (value.equalsIgnoreCase("all") || value.equalsIgnoreCase("everyone") || value.equalsIgnoreCase("*")) {
                    plugin.getPlayerDataManager().purgeData();
                    plugin.getHugsCommand().getTyping().remove(p);
                    p.sendMessage(ChatUtils.colorChat(Messages.PURGED_ALL_DATA.getLangValue()));
                } else {
                    plugin.getPlayerDataManager().purgeData(plugin.getHugsCommand().getTyping().get(p));
                    plugin.getHugsCommand().getTyping().remove(p);
                    p.sendMessage(ChatUtils.colorChat(Messages.PURGED_PLAYER_DATA.getLangValue().replace("%target%", value)));
                }
            }
        }

    }
}
