package me.MelreVik.Hugs.Commands.Hugs;

import org.bukkit.command.CommandSender;

/**
 * Base of every /hugs subcommand. HugsCommand compares getCommand with the first argument and
 * passes the whole argument array to run; HelpSubCommand lists getCommand with getDescription.
 */
public abstract class SubCommand {
	private final String command;
	private final String description;

	public SubCommand(String command, String description) {
		this.command = command;
		this.description = description;
	}

	public String getCommand() {
		return command;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * args[0] is the subcommand's own name, so its own arguments start at args[1].
	 */
	public abstract void run(CommandSender sender, String[] args);
}
