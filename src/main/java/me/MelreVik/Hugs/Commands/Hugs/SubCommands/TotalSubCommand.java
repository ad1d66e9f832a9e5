/*
 * Prints the total normal and mass hug counts read from the data file. Console senders skip the
 * permission check, the cooldown and the verbose log. Players must hold the total permission, give
 * no extra argument and be off the cooldown, which starts once the totals are shown.
 */
package me.MelreVik.Hugs.Commands.Hugs.SubCommands;

import me.MelreVik.Hugs.Commands.Hugs.SubCommand;
import me.MelreVik.Hugs.Enums.Cooldowns;
import me.MelreVik.Hugs.Enums.Errors;
import me.MelreVik.Hugs.Enums.Messages;
import me.MelreVik.Hugs.Enums.Permissions;
import me.MelreVik.Hugs.Enums.Type;
import me.MelreVik.Hugs.HugPlugin;
import me.MelreVik.Hugs.Utils.Chat.ChatUtils;
import me.MelreVik.Hugs.Utils.Cooldown;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TotalSubCommand extends SubCommand {
	private final HugPlugin plugin;
	
	public TotalSubCommand(HugPlugin plugin) {
		super("total", "Shows the total hugs.");
		this.plugin = plugin;
	}
	
	@Override
	public void run(CommandSender sender, String[] args) {
		int length = args.length;
		
		if(!(sender instanceof Player)) {
			if(length > 1) {
				sender.sendMessage(ChatUtils.colorChat(Errors.TOO_MANY_ARGUMENTS.getLangValue()));
				return;
			}
			getTotal(sender);
			return;
		}
		
		Player player = (Player) sender;
		
		if(!player.hasPermission(Permissions.TOTAL.getValue())) {
			player.sendMessage(ChatUtils.colorChat(Errors.NO_PERMISSION.getLangValue().replace("%permission%", Permissions.TOTAL.getValue())));
			return;
		}
		
		if(length > 1) {
			player.sendMessage(ChatUtils.colorChat(Errors.TOO_MANY_ARGUMENTS.getLangValue()));
			return;
		}

		// A player on cooldown is ignored silently, with no message or log entry.
		if(Cooldown.hasCooldown(player.getUniqueId(), Cooldowns.HUGS_TOTAL_COMMAND_COOLDOWN.getValue())) return;

		getTotal(player);
		new Cooldown(player.getUniqueId(), Cooldowns.HUGS_TOTAL_COMMAND_COOLDOWN.getValue(), Cooldowns.HUGS_TOTAL_COMMAND_COOLDOWN.getCooldown()).start();
		plugin.getVerboseManager().logVerbose(sender.getName() + " looked at the total amount of hugs given.", Type.INFO);
	}
	
	private void getTotal(CommandSender sender) {
		// The data file is reloaded first so that counts written since the last load are shown. A
		// missing key reads as 0 through getInt.
		plugin.reloadData();
		int totalHugs = plugin.getDataFile().getInt("total_hugs_given");
		int totalMassHugs = plugin.getDataFile().getInt("total_mass_hugs_given");

		// Both placeholders are replaced on every line of the message list, so either one may
		// appear on any line.
		for(String s : Messages.Lists.TOTAL.getLangValue()) {
			s = s.replace("%normal_hugs_total%", totalHugs + "");
			s = s.replace("%mass_hugs_total%", totalMassHugs + "");
			sender.sendMessage(ChatUtils.colorChat(s));
		}
	}
}
