/*
 * Handles the /hugs command. With no arguments it prints plugin info. Otherwise it passes the call
 * to the first registered subcommand whose name matches the first argument, ignoring case.
 * Consoles get plain colored text, while players get JSON and clickable components and are
 * throttled by a per-player cooldown. The class also holds two maps that PurgeSubCommand fills
 * with a pending purge target: one for chat-typed confirmation and one for the confirmation GUI.
 * onCommand always returns true, so Bukkit never prints the command's usage text.
 */
package me.MelreVik.Hugs.Commands.Hugs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.MelreVik.Hugs.Commands.Hugs.SubCommands.AdminSubCommand;
import me.MelreVik.Hugs.Commands.Hugs.SubCommands.HelpSubCommand;
import me.MelreVik.Hugs.Commands.Hugs.SubCommands.InfoSubCommand;
import me.MelreVik.Hugs.Commands.Hugs.SubCommands.LeaderboardSubCommand;
import me.MelreVik.Hugs.Commands.Hugs.SubCommands.PurgeSubCommand;
import me.MelreVik.Hugs.Commands.Hugs.SubCommands.ReloadSubCommand;
import me.MelreVik.Hugs.Commands.Hugs.SubCommands.TotalSubCommand;
import me.MelreVik.Hugs.Commands.Hugs.SubCommands.UpdateSubCommand;
import me.MelreVik.Hugs.Enums.Cooldowns;
import me.MelreVik.Hugs.Enums.Errors;
import me.MelreVik.Hugs.HugPlugin;
import me.MelreVik.Hugs.Utils.Chat.ChatUtils;
import me.MelreVik.Hugs.Utils.Cooldown;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class HugsCommand implements CommandExecutor {
	private final HugPlugin plugin;

	/**
	 * Searched in insertion order, and the first name match wins, so if two subcommands shared a
	 * name the one added earlier would run. The getter returns this same mutable list.
	 */
	private final List<SubCommand> subCommands = new ArrayList<>();
	/**
	 * Maps a sender to the purge target they asked for when confirmation is done by chat, for
	 * example "Steve" or a keyword such as "all". A second request from the same sender replaces
	 * the earlier value.
	 */
	private Map<CommandSender, String> typing = new HashMap<>();
	/**
	 * Maps a player to the target of a single-player purge confirmed through the GUI. Purges of
	 * everyone open the GUI without adding an entry here.
	 */
	private Map<Player, String> confirming = new HashMap<>();

	/**
	 * Builds every subcommand up front, all sharing the same plugin instance.
	 */
	public HugsCommand(HugPlugin plugin) {
		this.plugin = plugin;
		subCommands.add(new PurgeSubCommand(plugin));
		subCommands.add(new HelpSubCommand(plugin));
		subCommands.add(new InfoSubCommand(plugin));
		subCommands.add(new LeaderboardSubCommand(plugin));
		subCommands.add(new ReloadSubCommand(plugin));
		subCommands.add(new TotalSubCommand(plugin));
		subCommands.add(new UpdateSubCommand(plugin));
		subCommands.add(new AdminSubCommand(plugin));
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		int length = args.length;

		if(length == 0) {
			// Consoles skip the cooldown and get the plain-text overload.
			if(!(sender instanceof Player)) {
				sendPluginInfo(sender);
				return true;
			}
			// The cast matters because overloads are chosen by static type: passing sender here
			// would call the plain CommandSender version instead of the Player one.
			Player player = (Player) sender;
			// A player still on cooldown gets no reply at all, yet the command still counts as
			// handled.
			if (Cooldown.hasCooldown(player.getUniqueId(), Cooldowns.HUGS_COMMAND_COOLDOWN.getValue())) return true;

			sendPluginInfo(player);
			// The cooldown starts only after the info has been sent, keyed by the player's UUID
			// and the cooldown's name.
			new Cooldown(player.getUniqueId(), Cooldowns.HUGS_COMMAND_COOLDOWN.getValue(), Cooldowns.HUGS_COMMAND_COOLDOWN.getCooldown()).start();
			return true;
		}

		// The full args array is passed on, including the subcommand name at index 0. For /hugs
		// purge Steve the subcommand receives ["purge", "Steve"] with length 2.
		for(SubCommand subCmd : subCommands) {
			if(subCmd.getCommand().equalsIgnoreCase(args[0])) {
				subCmd.run(sender, args);
				return true;
			}
		}

		sender.sendMessage(ChatUtils.colorChat(Errors.INVALID_ARGUMENTS.getLangValue()));
		return true;
	}

	public List<SubCommand> getSubCommands() {
		return subCommands;
	}

	public Map<CommandSender, String> getTyping() {
		return typing;
	}

	public Map<Player, String> getConfirming() {
		return confirming;
	}

	/**
	 * Legacy color codes only, for senders that are not players.
	 */
	private void sendPluginInfo(CommandSender sender) {
		sender.sendMessage(ChatUtils.colorChat("&8&l<&8&m&l-------&8&l<&3+&8&l>&m&l-------&8&l<<&b&l Hugs &8&l>>&m&l-------&8&l<&3+&8&l>&m&l-------&8&l>"));
		sender.sendMessage(ChatUtils.colorChat("&3&lHugs &8&l>> &7Version: &f" + plugin.getDescription().getVersion()));
		sender.sendMessage(ChatUtils.colorChat("&3&lHugs &8&l>> &7Created by: &bExampleAuthor"));
		sender.sendMessage(ChatUtils.colorChat("&7Type &b/hugs help &7for all of the plugin commands!"));
		sender.sendMessage(ChatUtils.colorChat("&8&l<&8&m&l--------&8&l<&3+&8&l>&m&l--------&8&l<<&3+&8&l>>&m&l--------&8&l<&3+&8&l>&m&l--------&8&l>"));
	}

	private void sendPluginInfo(Player player) {
		// Sends the decorative header as raw JSON text components through the chat manager instead
		// of as legacy color codes.
		plugin.getChatManager().sendMessage(player, "[\n" +
				"  \"\",\n" +
				"  {\n" +
				"    \"text\": \"        «\",\n" +
				"    \"color\": \"aqua\",\n" +
				"    \"bold\": true\n" +
				"  },\n" +
				"  {\n" +
				"    \"text\": \"«\",\n" +
				"    \"color\": \"dark_aqua\",\n" +
				"    \"bold\": true\n" +
				"  },\n" +
				"  {\n" +
				"    \"text\": \"«  \",\n" +
				"    \"color\": \"dark_gray\",\n" +
				"    \"bold\": true\n" +
				"  },\n" +
				"  {\n" +
				"    \"text\": \"<\",\n" +
				"    \"color\": \"dark_gray\",\n" +
				"    \"bold\": true\n" +
				"  },\n" +
				"  {\n" +
				"    \"text\": \"❤\",\n" +
				"    \"color\": \"dark_aqua\",\n" +
				"    \"bold\": false\n" +
				"  },\n" +
				"  {\n" +
				"    \"text\": \"> \",\n" +
				"    \"color\": \"dark_gray\",\n" +
				"    \"bold\": true\n" +
				"  },\n" +
				"  {\n" +
				"    \"text\": \"-----\",\n" +
				"    \"color\": \"dark_gray\",\n" +
				"    \"strikethrough\": true,\n" +
				"    \"bold\": false\n" +
				"  },\n" +
				"  {\n" +
				"    \"text\": \" \",\n" +
				"    \"color\": \"none\",\n" +
				"    \"strikethrough\": false\n" +
				"  },\n" +
				"  {\n" +
				"    \"text\": \"<< \",\n" +
				"    \"color\": \"dark_gray\",\n" +
				"    \"bold\": true\n" +
				"  },\n" +
				"  {\n" +
				"    \"text\": \"Hugs \",\n" +
				"    \"color\": \"aqua\",\n" +
				"    \"bold\": true\n" +
				"  },\n" +
				"  {\n" +
				"    \"text\": \">>\",\n" +
				"    \"color\": \"dark_gray\",\n" +
				"    \"bold\": true\n" +
				"  },\n" +
				"  {\n" +
				"    \"text\": \" \",\n" +
				"    \"color\": \"none\",\n" +
				"    \"bold\": false\n" +
				"  },\n" +
				"  {\n" +
				"    \"text\": \"-----\",\n" +
				"    \"color\": \"dark_gray\",\n" +
				"    \"strikethrough\": true\n" +
				"  },\n" +
				"  {\n" +
				"    \"text\": \" \",\n" +
				"    \"color\": \"none\",\n" +
				"    \"strikethrough\": false\n" +
				"  },\n" +
				"  {\n" +
				"    \"text\": \"<\",\n" +
				"    \"color\": \"dark_gray\",\n" +
				"    \"bold\": true\n" +
				"  },\n" +
				"  {\n" +
				"    \"text\": \"❤\",\n" +
				"    \"color\": \"dark_aqua\",\n" +
				"    \"bold\": false\n" +
				"  },\n" +
				"  {\n" +
				"    \"text\": \"> \",\n" +
				"    \"color\": \"dark_gray\",\n" +
				"    \"bold\": true\n" +
				"  },\n" +
				"  {\n" +
				"    \"text\": \" »\",\n" +
				"    \"color\": \"dark_gray\",\n" +
				"    \"bold\": true\n" +
				"  },\n" +
				"  {\n" +
				"    \"text\": \"»\",\n" +
				"    \"color\": \"dark_aqua\",\n" +
				"    \"bold\": true\n" +
				"  },\n" +
				"  {\n" +
				"    \"text\": \"»\",\n" +
				"    \"color\": \"aqua\",\n" +
				"    \"bold\": true\n" +
				"  }\n" +
				"]");
		// The version comes from the plugin description file, so it matches the loaded plugin.
		player.sendMessage(ChatUtils.colorChat("&3&lHugs &8&l>> &7Version: &f" + plugin.getDescription().getVersion()));
		// The creator line is also JSON, because the name carries a click event that opens a web
		// page and a hover tooltip.
		plugin.getChatManager().sendMessage(player, "[\n" +
				"  \"\",\n" +
				"  {\n" +
				"    \"text\": \"Hugs \",\n" +
				"    \"color\": \"dark_aqua\",\n" +
				"    \"bold\": true\n" +
				"  },\n" +
				"  {\n" +
				"    \"text\": \">> \",\n" +
				"    \"color\": \"dark_gray\",\n" +
				"    \"bold\": true\n" +
				"  },\n" +
				"  {\n" +
				"    \"text\": \"Created By: \",\n" +
				"    \"color\": \"gray\",\n" +
				"    \"bold\": false\n" +
				"  },\n" +
				"  {\n" +
				"    \"text\": \"ExampleAuthor\",\n" +
				"    \"color\": \"aqua\",\n" +
				"    \"clickEvent\": {\n" +
				"      \"action\": \"open_url\",\n" +
				"      \"value\": \"https://author.example/resources/\"\n" +
				"    },\n" +
				"    \"hoverEvent\": {\n" +
				"      \"action\": \"show_text\",\n" +
				"      \"value\": {\n" +
				"        \"text\": \"\",\n" +
				"        \"extra\": [\n" +
				"          {\n" +
				"            \"text\": \"Click to view other resources made by this author!\",\n" +
				"            \"color\": \"gray\"\n" +
				"          }\n" +
				"        ]\n" +
				"      }\n" +
				"    }\n" +
				"  }\n" +
				"]");
		// The help hint is built from Bungee components instead. The /hugs help part runs that
		// command when clicked and shows a tooltip on hover. The rest of the text is appended with
		// addExtra so the line reads in order.
		TextComponent command = new TextComponent(ChatUtils.colorChat("&b/hugs help"));
		command.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, (new ComponentBuilder(ChatUtils.colorChat("&7Click to execute the command!")).create())));
		command.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/hugs help"));
		TextComponent baseMsg = new TextComponent(ChatUtils.colorChat("&7Type "));
		baseMsg.addExtra(command);
		baseMsg.addExtra(ChatUtils.colorChat(" &7for all of the plugin commands!"));
		// Components are sent through spigot(), because the plain sendMessage accepts only
		// strings.
		player.spigot().sendMessage(baseMsg);
	}

}
