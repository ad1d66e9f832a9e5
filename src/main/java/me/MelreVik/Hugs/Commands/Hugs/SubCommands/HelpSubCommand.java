package me.MelreVik.Hugs.Commands.Hugs.SubCommands;

import me.MelreVik.Hugs.Commands.Hugs.SubCommand;
import me.MelreVik.Hugs.HugPlugin;
import me.MelreVik.Hugs.Utils.Chat.ChatUtils;

import org.bukkit.command.CommandSender;

/**
 * Lists /hug and every registered /hugs subcommand with its description, as plain colour-coded
 * lines for players and the console alike.
 */
public class HelpSubCommand extends SubCommand {
	private final HugPlugin plugin;
	
	public HelpSubCommand(HugPlugin plugin) {
		super("help", "Shows this list of commands.");
		this.plugin = plugin;
	}
	
	@Override
	public void run(CommandSender sender, String[] args) {
		sender.sendMessage(ChatUtils.colorChat("&8&l<&8&m&l-------&8&l<&3+&8&l>&m&l-------&8&l<<&b&l Hugs Help &8&l>>&m&l-------&8&l<&3+&8&l>&m&l-------&8&l>"));
		sender.sendMessage(ChatUtils.colorChat("&b/hug <player|*> &8- &7Hug a player, or everyone."));
		// The list is read at call time, so it always matches what HugsCommand dispatches to.
		for(SubCommand subCmd : plugin.getHugsCommand().getSubCommands()) {
			sender.sendMessage(ChatUtils.colorChat("&b/hugs " + subCmd.getCommand() + " &8- &7" + subCmd.getDescription()));
		}
		sender.sendMessage(ChatUtils.colorChat("&8&l<&8&m&l--------&8&l<&3+&8&l>&m&l--------&8&l<<&3+&8&l>>&m&l--------&8&l<&3+&8&l>&m&l--------&8&l>"));
	}
}
