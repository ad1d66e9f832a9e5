/*
 * Purges stored hug data for one player, or for every player when the target is *, all or
 * everyone. It expects exactly two arguments, the subcommand name and the target. It needs the
 * purge permission, plus the purge-all permission for everyone. With confirmation enabled nothing
 * is deleted here: the target is stored for chat confirmation, or a ConfirmationGUI is opened.
 * With confirmation disabled, everyone is purged at once, and a single player one tick later.
 */
package me.MelreVik.Hugs.Commands.Hugs.SubCommands;

import me.MelreVik.Hugs.Commands.Hugs.SubCommand;
import me.MelreVik.Hugs.Enums.Errors;
import me.MelreVik.Hugs.Enums.Messages;
import me.MelreVik.Hugs.Enums.Permissions;
import me.MelreVik.Hugs.Enums.Settings;
import me.MelreVik.Hugs.GUI.ConfirmationGUI;
import me.MelreVik.Hugs.HugPlugin;
import me.MelreVik.Hugs.Utils.Chat.ChatUtils;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class PurgeSubCommand extends SubCommand {
	private final HugPlugin plugin;
	
	public PurgeSubCommand(HugPlugin plugin) {
		super("purge", "Purge data.");
		this.plugin = plugin;
	}
	
	@Override
	public void run(CommandSender sender, String[] args) {
		if(!sender.hasPermission(Permissions.PURGE.getValue())) {
			sender.sendMessage(ChatUtils.colorChat(Errors.NO_PERMISSION.getLangValue().replace("%permission%", Permissions.PURGE.getValue())));
			return;
		}
		
		int length = args.length;
		
		// args[0] is the subcommand name, so a length of 1 means /hugs purge with no target.
		if(length == 1) {
			sender.sendMessage(ChatUtils.colorChat(Errors.TOO_FEW_ARGUMENTS.getLangValue()));
			return;
		}
		
		if(length > 2) {
			sender.sendMessage(ChatUtils.colorChat(Errors.TOO_MANY_ARGUMENTS.getLangValue()));
			return;
		}
		
		if(length == 2) {
			if(!(args[0].equalsIgnoreCase("purge"))) {
				sender.sendMessage(ChatUtils.colorChat(Errors.INVALID_ARGUMENTS.getLangValue()));
				return;
			}
			
			if(plugin.getConfig().getBoolean(Settings.CONFIRMATION_ENABLED.getValue())) {
				// Keywords are checked before name length here, while the unconfirmed branch
				// checks length first. Both orders give the same result, because every keyword is
				// far shorter than 16 characters.
				if(checkIfEveryone(args)) {
					if(!sender.hasPermission(Permissions.PURGE_ALL.getValue())) {
						sender.sendMessage(ChatUtils.colorChat(Errors.NO_PERMISSION.getLangValue().replace("%permission%", Permissions.PURGE_ALL.getValue())));
						return;
					}
					
					if(plugin.getConfig().getBoolean(Settings.CONFIRMATION_GUI_ENABLED.getValue())) {
						// The GUI needs a Player, so a console sender gets no response in this
						// branch.
						if(!(sender instanceof Player)) return;
						Player player = (Player) sender;
						
						ConfirmationGUI confirmationGUI = new ConfirmationGUI(plugin);
						confirmationGUI.openGUI(player);
					} else {
						sender.sendMessage(ChatUtils.colorChat(Messages.CONFIRMATION_ALL_MESSAGE.getLangValue()));
						// The stored value is the keyword itself, such as "all", not a player
						// name.
						plugin.getHugsCommand().getTyping().put(sender, args[1]);
					}
					
					return;
				} else if(checkIfNameTooLong(args)) {
					sender.sendMessage(ChatUtils.colorChat(Errors.INVALID_PLAYER.getLangValue()));
					return;
				}
				
				if(plugin.getConfig().getBoolean(Settings.CONFIRMATION_GUI_ENABLED.getValue())) {
					if(!(sender instanceof Player)) return;
					Player player = (Player) sender;
					// The target is recorded under the player before the GUI opens. The everyone
					// branch above opens the same GUI without adding an entry.
					plugin.getHugsCommand().getConfirming().put(player, args[1]);

					ConfirmationGUI confirmationGUI = new ConfirmationGUI(plugin);
					confirmationGUI.openGUI(player);
				} else {
					sender.sendMessage(ChatUtils.colorChat(Messages.CONFIRMATION_MESSAGE.getLangValue().replace("%player%", args[1])));
					plugin.getHugsCommand().getTyping().put(sender, args[1]);
				}
				
			} else {
				if(checkIfNameTooLong(args)) {
					sender.sendMessage(ChatUtils.colorChat(Errors.INVALID_PLAYER.getLangValue()));
					return;
				}
				
				if(checkIfEveryone(args)) {
					if(!sender.hasPermission(Permissions.PURGE_ALL.getValue())) {
						sender.sendMessage(ChatUtils.colorChat(Errors.NO_PERMISSION.getLangValue().replace("%permission%", Permissions.PURGE_ALL.getValue())));
						return;
					}
					plugin.getPlayerDataManager().purgeData();
					sender.sendMessage(ChatUtils.colorChat(Messages.PURGED_ALL_DATA.getLangValue()));
					return;
				}
				
				// The single-player purge is deferred one tick on the main thread. The reply uses
				// the name returned by the getOfflinePlayer lookup, not the typed text.
				new BukkitRunnable() {
					
					@Override
					public void run() {
						OfflinePlayer receiver = Bukkit.getServer().getOfflinePlayer(args[1]);
						plugin.getPlayerDataManager().purgeData(receiver.getUniqueId());
						sender.sendMessage(ChatUtils.colorChat(Messages.PURGED_PLAYER_DATA.getLangValue().replace("%target%", receiver.getName())));
					}
				}.runTaskLater(plugin, 1);
			}
		}
	}
	
	// True when the name is too long to belong to a player
	private boolean checkIfNameTooLong(String[] args) {
		return (args[1].length() > 16);
	}
	
	/**
	 * Matching ignores case, so ALL or Everyone also count.
	 */
	private boolean checkIfEveryone(String[] args) {
		return (args[1].equalsIgnoreCase("*") || args[1].equalsIgnoreCase("all") || args[1].equalsIgnoreCase("everyone"));
	}
}
