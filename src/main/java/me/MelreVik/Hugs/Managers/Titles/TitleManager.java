/*
 * Contract for showing a title or subtitle to one player, with fade and stay times.
 */
package me.MelreVik.Hugs.Managers.Titles;

import org.bukkit.entity.Player;

public interface TitleManager {

	void sendTitle(Player p, String titleMsg, int fadeIn, int stayTime, int fadeOut);

	void sendSubtitle(Player p, String subtitleMsg, int fadeIn, int stayTime, int fadeOut);

}
