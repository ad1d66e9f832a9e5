package me.MelreVik.Hugs.Commands.Hugs.SubCommands;

import java.util.UUID;

import me.MelreVik.Hugs.Commands.Hugs.SubCommand;
import me.MelreVik.Hugs.Enums.Cooldowns;
import me.MelreVik.Hugs.Enums.Errors;
import me.MelreVik.Hugs.Enums.Messages;
import me.MelreVik.Hugs.Enums.Permissions;
import me.MelreVik.Hugs.Enums.Type;
import me.MelreVik.Hugs.HugPlugin;
import me.MelreVik.Hugs.Utils.Chat.ChatUtils;
import me.MelreVik.Hugs.Utils.Cooldown;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Prints one player's hug counts, read from the data file: the sender's own without a name, or
 * those of the named player.
 */
public class InfoSubCommand extends SubCommand {
	private final HugPlugin plugin;
	
	public InfoSubCommand(HugPlugin plugin) {
		super("info", "Shows a player's hug statistics.");
		this.plugin = plugin;
	}
	
	@Override
	public void run(CommandSender sender, String[] args) {
		int length = args.length;
		
		if(!sender.hasPermission(Permissions.INFO.getValue())) {
			sender.sendMessage(ChatUtils.colorChat(Errors.NO_PERMISSION.getLangValue().replace("%permission%", Permissions.INFO.getValue())));
			return;
		}
		
		if(length > 2) {
			sender.sendMessage(ChatUtils.colorChat(Errors.TOO_MANY_ARGUMENTS.getLangValue()));
			return;
		}
		
		// Without a name only a player has someone to look up: themselves.
		if(length == 1 && !(sender instanceof Player)) {
			sender.sendMessage(ChatUtils.colorChat(Errors.TOO_FEW_ARGUMENTS.getLangValue()));
			return;
		}
		
		if(length == 2 && args[1].length() > 16) {
			sender.sendMessage(ChatUtils.colorChat(Errors.INVALID_PLAYER.getLangValue()));
			return;
		}
		
		String name;
		UUID uuid;
		if(length == 1) {
			name = sender.getName();
			uuid = ((Player) sender).getUniqueId();
		} else {
			OfflinePlayer target = Bukkit.getOfflinePlayer(args[1]);
			name = target.getName();
			uuid = target.getUniqueId();
		}
		
		// Non-player senders skip the cooldown and verbose logging, as with /hugs total.
		if(!(sender instanceof Player)) {
			sendInfo(sender, name, uuid);
			return;
		}
		
		Player player = (Player) sender;
		
		// While the cooldown runs, the command returns with no message. The cooldown starts only
		// after the info is shown.
		if(Cooldown.hasCooldown(player.getUniqueId(), Cooldowns.HUGS_INFO_COMMAND_COOLDOWN.getValue())) return;
		
		sendInfo(player, name, uuid);
		new Cooldown(player.getUniqueId(), Cooldowns.HUGS_INFO_COMMAND_COOLDOWN.getValue(), Cooldowns.HUGS_INFO_COMMAND_COOLDOWN.getCooldown()).start();
		plugin.getVerboseManager().logVerbose(sender.getName() + " looked at the hug info of " + name + ".", Type.INFO);
	}
	
	private void sendInfo(CommandSender sender, String name, UUID uuid) {
		// The data file is reloaded first so the counts include writes made since the last load.
		// A missing key reads as 0.
		plugin.reloadData();
		String path = "player_data." + uuid.toString() + ".";
		int hugsGiven = plugin.getDataFile().getInt(path + "hugs_given");
		int hugsReceived = plugin.getDataFile().getInt(path + "hugs_received");
		int massHugsGiven = plugin.getDataFile().getInt(path + "mass_hugs_given");
		int massHugsReceived = plugin.getDataFile().getInt(path + "mass_hugs_received");
		
		for(String s : Messages.Lists.INFO.getLangValue()) {
			s = s.replace("%player%", name);
			s = s.replace("%hugs_given%", hugsGiven + "");
			s = s.replace("%hugs_received%", hugsReceived + "");
			s = s.replace("%mass_hugs_given%", massHugsGiven + "");
			s = s.replace("%mass_hugs_received%", massHugsReceived + "");
			sender.sendMessage(ChatUtils.colorChat(s));
		}
	}
}
