/*
 * Reloads the plugin for senders who hold the reload permission, then sends each line of the
 * reload message list.
 */
package me.MelreVik.Hugs.Commands.Hugs.SubCommands;

import me.MelreVik.Hugs.Commands.Hugs.SubCommand;
import me.MelreVik.Hugs.Enums.Errors;
import me.MelreVik.Hugs.Enums.Messages;
import me.MelreVik.Hugs.Enums.Permissions;
import me.MelreVik.Hugs.HugPlugin;
import me.MelreVik.Hugs.Utils.Chat.ChatUtils;

import org.bukkit.command.CommandSender;

public class ReloadSubCommand extends SubCommand {
	private final HugPlugin plugin;
	
	public ReloadSubCommand(HugPlugin plugin) {
		super("reload", "Reloads the configuration.");
		this.plugin = plugin;
	}
	
	@Override
	public void run(CommandSender sender, String[] args) {
		int length = args.length;
		
		if(!sender.hasPermission(Permissions.RELOAD.getValue())) {
			sender.sendMessage(ChatUtils.colorChat(Errors.NO_PERMISSION.getLangValue().replace("%permission%", Permissions.RELOAD.getValue())));
			return;
		}

		// The length includes the subcommand name, so a plain /hugs reload has length 1 and
		// anything after it is rejected.
		if(length > 1) {
			sender.sendMessage(ChatUtils.colorChat(Errors.TOO_MANY_ARGUMENTS.getLangValue()));
			return;
		}

		// The sender is passed into the reload, and the message list is fetched only after the
		// reload returns.
		plugin.reload(sender);
		for(String s : Messages.Lists.RELOAD.getLangValue()) {
			sender.sendMessage(ChatUtils.colorChat(s));
		}
	}
}
