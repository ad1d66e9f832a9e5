/*
 * Shows the hugs-given leaderboard once the permission check passes. Consoles, and players on
 * servers with the GUI setting off, get a text list of up to five entries. Other players get a GUI
 * opened on the hugs_given stat.
 */
package me.MelreVik.Hugs.Commands.Hugs.SubCommands;

import java.util.Map;
import java.util.UUID;

import me.MelreVik.Hugs.Commands.Hugs.SubCommand;
import me.MelreVik.Hugs.Enums.Errors;
import me.MelreVik.Hugs.Enums.Permissions;
import me.MelreVik.Hugs.Enums.Settings;
import me.MelreVik.Hugs.GUI.LeaderboardGUI;
import me.MelreVik.Hugs.HugPlugin;
import me.MelreVik.Hugs.Utils.Chat.ChatUtils;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class LeaderboardSubCommand extends SubCommand {
	private final HugPlugin plugin;
	
	public LeaderboardSubCommand(HugPlugin plugin) {
		super("leaderboard", "Shows the top huggers.");
		this.plugin = plugin;
	}
	
	@Override
	public void run(CommandSender sender, String[] args) {
		if(!sender.hasPermission(Permissions.LEADERBOARD.getValue())) {
			sender.sendMessage(ChatUtils.colorChat(Errors.NO_PERMISSION.getLangValue().replace("%permission%", Permissions.LEADERBOARD.getValue())));
			return;
		}
		
		// Consoles cannot open inventories, so they always get text, whatever the GUI setting is.
		if(!(sender instanceof Player)) {
			sendTextLeaderboard(sender);
			return;
		}
		
		Player player = (Player) sender;
		
		if(!plugin.getConfig().getBoolean(Settings.LEADERBOARD_GUI_ENABLED.getValue())) {
			sendTextLeaderboard(sender);
			return;
		}
		
		LeaderboardGUI leaderboardGUI = new LeaderboardGUI(plugin);
		leaderboardGUI.openGUI(player, "hugs_given", "&bHugs Given");
	}
	
	private void sendTextLeaderboard(CommandSender sender) {
		sender.sendMessage(ChatUtils.colorChat("&dLeaderboard"));
		// Asks for at most five entries sorted on hugs_given, and treats a null result as no data.
		Map<UUID, Integer> top = plugin.getPlayerDataManager().getSortedData(5, "hugs_given");
		if(top == null) {
			sender.sendMessage(ChatUtils.colorChat("&cNo one has given any hugs! :("));
			return;
		}
		// Ranks follow the map's iteration order. The post-increment prints 1 on the first row,
		// then 2, and so on.
		int rank = 1;
		for(Map.Entry<UUID, Integer> entry : top.entrySet()) {
			sender.sendMessage(ChatUtils.colorChat("&a" + rank++ + ". &7" + Bukkit.getOfflinePlayer(entry.getKey()).getName() + " - &b" + entry.getValue()));
		}
	}
}
