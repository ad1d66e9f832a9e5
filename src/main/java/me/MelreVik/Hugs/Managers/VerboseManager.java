package me.MelreVik.Hugs.Managers;

import me.MelreVik.Hugs.Enums.Settings;
import me.MelreVik.Hugs.Enums.Type;
import me.MelreVik.Hugs.HugPlugin;
import me.MelreVik.Hugs.Utils.Logger.LogUtils;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Writes the plugin's informational console output: the unsupported-version failure, the
 * configuration settings on start-up and reload, and single verbose lines at a chosen level.
 */
public class VerboseManager {

    private final HugPlugin plugin;

    public VerboseManager(HugPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * The server version is null when the CraftBukkit package name could not be read.
     */
    public void sendPluginFailure() {
        String version = plugin.getServerVersion();
        if (version == null) {
            LogUtils.logError(LogUtils.getConsoleErrorPrefix() + "The server version could not be read and is not supported.");
        } else {
            LogUtils.logError(LogUtils.getConsoleErrorPrefix() + "Server version " + version + " is not supported.");
        }
        LogUtils.logError(LogUtils.getConsoleErrorPrefix() + "Supported versions: v1_9_R1, v1_9_R2, v1_10_R1, v1_11_R1, v1_12_R1, v1_13_R2");
        LogUtils.logError(LogUtils.getConsoleErrorPrefix() + "Disabling plugin.");
    }

    /**
     * Every key of config.yml with its value; sections only group keys, so they are skipped.
     */
    public void sendFullConfigSettings() {
        FileConfiguration config = plugin.getConfig();
        LogUtils.logInfo(LogUtils.getConsolePrefix() + "-=[ Settings ]=-");
        for (String key : config.getKeys(true)) {
            if (config.isConfigurationSection(key)) {
                continue;
            }
            LogUtils.logInfo(LogUtils.getConsolePrefix() + key + ": " + config.get(key));
        }
        LogUtils.logInfo(LogUtils.getConsolePrefix());
    }

    /**
     * Only the settings the plugin itself reads, in the order of {@link Settings}.
     */
    public void sendLightConfigSettings() {
        FileConfiguration config = plugin.getConfig();
        LogUtils.logInfo(LogUtils.getConsolePrefix() + "-=[ Settings ]=-");
        for (Settings setting : Settings.values()) {
            LogUtils.logInfo(LogUtils.getConsolePrefix() + setting.getValue() + ": " + config.get(setting.getValue()));
        }
        LogUtils.logInfo(LogUtils.getConsolePrefix());
    }

    /**
     * INFO, WARNING and ERROR map to the logger's levels; every other type is logged at info with
     * its name in brackets.
     */
    public void logVerbose(String message, Type type) {
        switch (type) {
            case INFO:
                LogUtils.logInfo(LogUtils.getConsolePrefix() + message);
                break;
            case WARNING:
                LogUtils.logWarning(LogUtils.getConsolePrefix() + message);
                break;
            case ERROR:
                LogUtils.logError(LogUtils.getConsoleErrorPrefix() + message);
                break;
            default:
                LogUtils.logInfo(LogUtils.getConsolePrefix() + "[" + type.name() + "] " + message);
                break;
        }
    }
}
