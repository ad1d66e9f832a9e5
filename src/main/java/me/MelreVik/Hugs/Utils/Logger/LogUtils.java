package me.MelreVik.Hugs.Utils.Logger;

import me.MelreVik.Hugs.Enums.ANSI;
import me.MelreVik.Hugs.HugPlugin;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Writes console lines through the server logger. The prefixes follow the current holiday
 * override, so they change colour on holidays.
 */
public class LogUtils {

    public static void logInfo(String message) {
        Bukkit.getLogger().info(message);
    }

    public static void logWarning(String message) {
        Bukkit.getLogger().warning(message);
    }

    public static void logError(String message) {
        Bukkit.getLogger().severe(message);
    }

    public static String getConsolePrefix() {
        return JavaPlugin.getPlugin(HugPlugin.class).getOverride().getConsolePrefix();
    }

    /**
     * The console prefix with its own colours removed and shown in red.
     */
    public static String getConsoleErrorPrefix() {
        return ANSI.RED + getConsolePrefix().replaceAll("\u001B\\[[;\\d]*m", "") + ANSI.RESET;
    }
}
