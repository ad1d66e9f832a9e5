package me.MelreVik.Hugs.Commands;

import java.util.ArrayList;
import java.util.List;

import me.MelreVik.Hugs.Enums.Cooldowns;
import me.MelreVik.Hugs.Enums.Errors;
import me.MelreVik.Hugs.Enums.Messages;
import me.MelreVik.Hugs.Enums.Permissions;
import me.MelreVik.Hugs.Enums.Settings;
import me.MelreVik.Hugs.Enums.Type;
import me.MelreVik.Hugs.HugPlugin;
import me.MelreVik.Hugs.Utils.Chat.ChatUtils;
import me.MelreVik.Hugs.Utils.Cooldown;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Executor for /hug. A player name gives a normal hug (or a self hug when it is the sender's own
 * name), and *, all or everyone gives a mass hug. HugListener reaches the normal hug through
 * hugPlayer, so a right-click counts the same way.
 */
public class HugCommand implements CommandExecutor {
	private final HugPlugin plugin;

	/**
	 * Players who were hugged within the last 60 ticks. A player hugged twice is listed twice, so
	 * the first removal leaves them protected until the second hug's time is up.
	 */
	private final List<Player> invinciblePlayers = new ArrayList<>();

	public HugCommand(HugPlugin plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		int length = args.length;

		if(length == 0) {
			// As with /hugs, only players are held off by the cooldown, and silently.
			if(!(sender instanceof Player)) {
				sender.sendMessage(ChatUtils.colorChat(Messages.HUG_USAGE.getLangValue()));
				return true;
			}
			Player player = (Player) sender;
			if(Cooldown.hasCooldown(player.getUniqueId(), Cooldowns.HUG_COMMAND_COOLDOWN.getValue())) return true;

			player.sendMessage(ChatUtils.colorChat(Messages.HUG_USAGE.getLangValue()));
			new Cooldown(player.getUniqueId(), Cooldowns.HUG_COMMAND_COOLDOWN.getValue(), Cooldowns.HUG_COMMAND_COOLDOWN.getCooldown()).start();
			return true;
		}

		if(!(sender instanceof Player)) {
			sender.sendMessage(ChatUtils.colorChat(Errors.PLAYERS_ONLY.getLangValue()));
			return true;
		}

		Player player = (Player) sender;

		if(length > 1) {
			player.sendMessage(ChatUtils.colorChat(Errors.TOO_MANY_ARGUMENTS.getLangValue()));
			return true;
		}

		// Matching ignores case, so "ALL" or "Everyone" is a mass hug too.
		if(args[0].equalsIgnoreCase("*") || args[0].equalsIgnoreCase("all") || args[0].equalsIgnoreCase("everyone")) {
			if(!player.hasPermission(Permissions.MASS_HUG.getValue())) {
				player.sendMessage(ChatUtils.colorChat(Errors.NO_PERMISSION.getLangValue().replace("%permission%", Permissions.MASS_HUG.getValue())));
				return true;
			}
			massHug(player);
			return true;
		}

		if(!player.hasPermission(Permissions.HUG.getValue())) {
			player.sendMessage(ChatUtils.colorChat(Errors.NO_PERMISSION.getLangValue().replace("%permission%", Permissions.HUG.getValue())));
			return true;
		}

		// A name over 16 characters cannot belong to a player, so it is refused before the lookup.
		Player receiver = args[0].length() > 16 ? null : Bukkit.getPlayerExact(args[0]);
		if(receiver == null) {
			player.sendMessage(ChatUtils.colorChat(Errors.INVALID_PLAYER.getLangValue()));
			return true;
		}

		if(receiver == player) {
			selfHug(player);
			return true;
		}

		hugPlayer(player, receiver, Type.NORMAL);
		return true;
	}

	public List<Player> getInvinciblePlayers() {
		return invinciblePlayers;
	}

	/**
	 * A normal hug from player to another online receiver, after the permission check. The type
	 * only tags the verbose line: NORMAL for /hug, RIGHT_CLICK for HugListener.
	 */
	public void hugPlayer(Player player, Player receiver, Type type) {
		if(Cooldown.hasCooldown(player.getUniqueId(), Cooldowns.NORMAL_HUG_COOLDOWN.getValue())) return;

		plugin.getPlayerDataManager().updatePlayerData(player, receiver);
		player.sendMessage(ChatUtils.colorChat(Messages.HUG_SENT.getLangValue().replace("%target%", receiver.getName())));
		receiver.sendMessage(ChatUtils.colorChat(Messages.HUG_RECEIVED.getLangValue().replace("%player%", player.getName())));
		showHug(player, receiver);
		new Cooldown(player.getUniqueId(), Cooldowns.NORMAL_HUG_COOLDOWN.getValue(), Cooldowns.NORMAL_HUG_COOLDOWN.getCooldown()).start();
		plugin.getVerboseManager().logVerbose(player.getName() + " hugged " + receiver.getName() + ".", type);
	}

	private void selfHug(Player player) {
		if(!plugin.getConfig().getBoolean(Settings.ALLOW_SELF_HUG.getValue())) {
			player.sendMessage(ChatUtils.colorChat(Errors.SELF_HUG_DISABLED.getLangValue()));
			return;
		}
		if(Cooldown.hasCooldown(player.getUniqueId(), Cooldowns.SELF_HUG_COOLDOWN.getValue())) return;

		// The same player on both sides counts one hug given and one received.
		plugin.getPlayerDataManager().updatePlayerData(player, player);
		player.sendMessage(ChatUtils.colorChat(Messages.SELF_HUG.getLangValue()));
		new Cooldown(player.getUniqueId(), Cooldowns.SELF_HUG_COOLDOWN.getValue(), Cooldowns.SELF_HUG_COOLDOWN.getCooldown()).start();
		plugin.getVerboseManager().logVerbose(player.getName() + " hugged themselves.", Type.NORMAL);
	}

	private void massHug(Player player) {
		if(Cooldown.hasCooldown(player.getUniqueId(), Cooldowns.MASS_HUG_COOLDOWN.getValue())) return;

		for(Player receiver : Bukkit.getOnlinePlayers()) {
			// The sender goes through as well; updateReceiverMassHugData counts them only when
			// self hugs are allowed.
			plugin.getPlayerDataManager().updateReceiverMassHugData(player, receiver);
			if(receiver == player) continue;

			receiver.sendMessage(ChatUtils.colorChat(Messages.MASS_HUG_RECEIVED.getLangValue().replace("%player%", player.getName())));
			showHug(player, receiver);
		}

		plugin.getPlayerDataManager().updateSenderAndTotalMassHugData(player);
		player.sendMessage(ChatUtils.colorChat(Messages.MASS_HUG_SENT.getLangValue()));
		new Cooldown(player.getUniqueId(), Cooldowns.MASS_HUG_COOLDOWN.getValue(), Cooldowns.MASS_HUG_COOLDOWN.getCooldown()).start();
		plugin.getVerboseManager().logVerbose(player.getName() + " hugged everyone.", Type.MASS);
	}

	/**
	 * Sends the hug title and subtitle (10 ticks in, 40 shown, 10 out) and keeps the receiver
	 * invincible for those 60 ticks.
	 */
	private void showHug(Player player, Player receiver) {
		plugin.getTitleManager().sendTitle(receiver, ChatUtils.colorChat(Messages.HUG_TITLE.getLangValue().replace("%player%", player.getName())), 10, 40, 10);
		plugin.getTitleManager().sendSubtitle(receiver, ChatUtils.colorChat(Messages.HUG_SUBTITLE.getLangValue().replace("%player%", player.getName())), 10, 40, 10);

		invinciblePlayers.add(receiver);
		new BukkitRunnable() {
			@Override
			public void run() {
				invinciblePlayers.remove(receiver);
			}
		}.runTaskLater(plugin, 60);
	}
}
