/*
 * Handles the admin subcommand, whose only recognised action is purge: it clears stored hug data
 * for one named player, or for all players when the target is "*", "all" or "everyone". run checks
 * the admin permission and the argument count, then works in one of two ways. With confirmation
 * off in the config, it purges at once. With confirmation on, it only records the target in the
 * hugs command's typing map for a chat reply, or opens a ConfirmationGUI, first putting a
 * single-player target in the confirming map.
 */
package me.MelreVik.Hugs.Commands.Hugs.SubCommands;

import java.util.Arrays;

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

public class AdminSubCommand extends SubCommand
{
    private final HugPlugin plugin;
    /**
     * Lowercase names accepted as args[1] when exactly two arguments are given; args[1] is
     * lowercased before the lookup.
     */
    private String[] subCommands={"purge"};

    public AdminSubCommand(HugPlugin plugin)
    {
        super("admin", "Admin commands.");
        this.plugin=plugin;
    }

    @Override
    public void run(CommandSender sender, String[] args)
    {
        if(!sender.hasPermission(Permissions.ADMIN.getValue()))
        {
            sender.sendMessage(ChatUtils.colorChat(Errors.NO_PERMISSION.getLangValue().replace("%permission%", Permissions.ADMIN.getValue())));
            return;
        }
        // Only lengths 2 and 3 get past the checks below. Length 0 falls through every branch and
        // sends no message.
        int length=args.length;
        if(length==1)
        {
            sender.sendMessage(ChatUtils.colorChat(Errors.TOO_FEW_ARGUMENTS.getLangValue()));
            return;
        }
        if(length>3)
        {
            sender.sendMessage(ChatUtils.colorChat(Errors.TOO_MANY_ARGUMENTS.getLangValue()));
            return;
        }
        if((length==2)&&(!Arrays.asList(subCommands).contains(args[1].toLowerCase())))
        {
            sender.sendMessage(ChatUtils.colorChat(Errors.INVALID_ARGUMENTS.getLangValue()));
            return;
        }

        // Two arguments never name a target, so even a valid "purge" ends in INVALID_ARGUMENTS for
        // permitted senders. Senders without the purge permission get the permission error
        // instead.
        if(length==2)
        {
            if(!sender.hasPermission(Permissions.ADMIN_PURGE.getValue()))
            {
                sender.sendMessage(ChatUtils.colorChat(Errors.NO_PERMISSION.getLangValue().replace("%permission%", Permissions.ADMIN_PURGE.getValue())));
                return;
            }
            sender.sendMessage(ChatUtils.colorChat(Errors.INVALID_ARGUMENTS.getLangValue()));
            return;
        }

        if(length==3)
        {
            // With three arguments the subCommands list is not consulted; args[1] is matched
            // against "purge" directly, ignoring case.
            if(!args[1].equalsIgnoreCase("purge"))
            {
                sender.sendMessage(ChatUtils.colorChat(Errors.INVALID_ARGUMENTS.getLangValue()));
                return;
            }

            // In this branch nothing is purged; the target is stored so a later confirmation can
            // act on it.
            if(plugin.getConfig().getBoolean(Settings.CONFIRMATION_ENABLED.getValue()))
            {
                if(checkIfEveryone(args))
                {
                    if(!sender.hasPermission(Permissions.ADMIN_PURGE_ALL.getValue()))
                    {
                        sender.sendMessage(ChatUtils.colorChat(Errors.NO_PERMISSION.getLangValue().replace("%permission%", Permissions.ADMIN_PURGE_ALL.getValue())));
                        return;
                    }
                    if(plugin.getConfig().getBoolean(Settings.CONFIRMATION_GUI_ENABLED.getValue()))
                    {
                        // When the GUI is required, a non-player sender gets no reply and nothing
                        // is recorded.
                        if(!(sender instanceof Player))
                        {
                            return;
                        }
                        Player player=(Player)sender;
                        // In this all-players path, nothing is put in the confirming map before
                        // the GUI opens.
                        ConfirmationGUI confirmationGUI=new ConfirmationGUI(plugin);
                        confirmationGUI.openGUI(player);
                        return;
                    }
                    sender.sendMessage(ChatUtils.colorChat(Messages.CONFIRMATION_ALL_MESSAGE.getLangValue()));
                    // The typing map is keyed by sender and holds the raw target text, for example
                    // "everyone".
                    plugin.getHugsCommand().getTyping().put(sender, args[2]);
                    return;
                }
                if(checkIfNameTooLong(args))
                {
                    sender.sendMessage(ChatUtils.colorChat(Errors.INVALID_PLAYER.getLangValue()));
                    return;
                }
                if(plugin.getConfig().getBoolean(Settings.CONFIRMATION_GUI_ENABLED.getValue()))
                {
                    if(!(sender instanceof Player))
                    {
                        return;
                    }
                    Player player=(Player)sender;
                    plugin.getHugsCommand().getConfirming().put(player, args[2]);
                    ConfirmationGUI confirmationGUI=new ConfirmationGUI(plugin);
                    confirmationGUI.openGUI(player);
                    return;
                }
                sender.sendMessage(ChatUtils.colorChat(Messages.CONFIRMATION_MESSAGE.getLangValue().replace("%player%", args[2])));
                plugin.getHugsCommand().getTyping().put(sender, args[2]);
                return;
            }
            // Without confirmation, the length check runs before the all-players check. Every
            // all-players keyword is short enough to pass it.
            if(checkIfNameTooLong(args))
            {
                sender.sendMessage(ChatUtils.colorChat(Errors.INVALID_PLAYER.getLangValue()));
                return;
            }
            if(checkIfEveryone(args))
            {
                if(!sender.hasPermission(Permissions.ADMIN_PURGE_ALL.getValue()))
                {
                    sender.sendMessage(ChatUtils.colorChat(Errors.NO_PERMISSION.getLangValue().replace("%permission%", Permissions.ADMIN_PURGE_ALL.getValue())));
                    return;
                }
                plugin.getPlayerDataManager().purgeData();
                sender.sendMessage(ChatUtils.colorChat(Messages.PURGED_ALL_DATA.getLangValue()));
                return;
            }
            // The single-player purge runs one tick later on the server scheduler. The name is
            // resolved to an OfflinePlayer whose UUID is purged, and the reply shows the resolved
            // name.
            new BukkitRunnable()
            {
                @Override
                public void run()
                {
                    OfflinePlayer receiver=Bukkit.getServer().getOfflinePlayer(args[2]);
                    plugin.getPlayerDataManager().purgeData(receiver.getUniqueId());
                    sender.sendMessage(ChatUtils.colorChat(Messages.PURGED_PLAYER_DATA.getLangValue().replace("%target%", receiver.getName())));
                }
            }.runTaskLater(plugin, 1L);
        }
    }

    // True when the name is too long to belong to a player
    private boolean checkIfNameTooLong(String[] args)
    {
        // A target over 16 characters is treated as not a player name; for example, a 17-character
        // argument returns true.
        return args[2].length()>16;
    }

    private boolean checkIfEveryone(String[] args)
    {
        // Matches any of the three all-players keywords ignoring case, so "ALL" or "Everyone" also
        // count.
        return args[2].equalsIgnoreCase("*")||args[2].equalsIgnoreCase("all")||args[2].equalsIgnoreCase("everyone");
    }
}
