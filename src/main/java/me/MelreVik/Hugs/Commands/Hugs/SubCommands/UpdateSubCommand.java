/*
 * Sends an update-check message to players who hold the update permission, creating a new
 * PluginUpdater on each call.
 */
package me.MelreVik.Hugs.Commands.Hugs.SubCommands;

import me.MelreVik.Hugs.Commands.Hugs.SubCommand;
import me.MelreVik.Hugs.Enums.Errors;
import me.MelreVik.Hugs.Enums.Permissions;
import me.MelreVik.Hugs.HugPlugin;
import me.MelreVik.Hugs.Utils.Chat.ChatUtils;
import me.MelreVik.Hugs.Utils.PluginUpdater;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class UpdateSubCommand extends SubCommand {
	private final HugPlugin plugin;
	
	public UpdateSubCommand(HugPlugin plugin) {
		super("update", "Check if the plugin has an update.");
		this.plugin = plugin;
	}
	
	@Override
	public void run(CommandSender sender, String[] args) {
		// Non-player senders return before the permission check and get no reply, since the result
		// is sent to a Player.
		if(!(sender instanceof Player)) return;

		if(!sender.hasPermission(Permissions.UPDATE.getValue())) {
			sender.sendMessage(ChatUtils.colorChat(Errors.NO_PERMISSION.getLangValue().replace("%permission%", Permissions.UPDATE.getValue())));
			return;
		}

		Player player = (Player) sender;
		// No argument count is checked, so anything after update is ignored.
		PluginUpdater pluginUpdater = new PluginUpdater(plugin);
		pluginUpdater.sendUpdateMessage(player);
	}
}
