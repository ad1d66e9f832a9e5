// Stand-in for the Bukkit API's PluginCommand: a command from plugin.yml, run by the executor the plug-in sets.
package org.bukkit.command;

import java.util.logging.Level;

import org.bukkit.plugin.Plugin;

public class PluginCommand extends Command {
    private final Plugin owner;
    private CommandExecutor executor;

    public PluginCommand(Plugin owner) {
        this.owner = owner;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public Plugin getPlugin() {
        return owner;
    }

    /** Runs the executor; a disabled plug-in or a thrown exception gives the sender an error. */
    @Override
    public boolean execute(CommandSender sender, String label, String[] args) {
        String plugin = owner.getDescription().getFullName();
        if (!owner.isEnabled()) {
            sender.sendMessage("Cannot run command '" + label + "': plug-in " + plugin + " is disabled.");
            return true;
        }
        try {
            return executor != null && executor.onCommand(sender, this, label, args);
        } catch (Throwable t) {
            owner.getServer().getLogger().log(Level.SEVERE, "Unhandled exception running command '" + label + "' of " + plugin, t);
            sender.sendMessage("An internal error occurred while running this command.");
            return true;
        }
    }
}
