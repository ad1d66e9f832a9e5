package me.MelreVik.Hugs.Utils;

import me.MelreVik.Hugs.Enums.ANSI;
import me.MelreVik.Hugs.Enums.Holidays;
import me.MelreVik.Hugs.HugPlugin;
import me.MelreVik.Hugs.Utils.Logger.LogUtils;

/**
 * Logs the short banners that frame the plugin's start and stop, each naming the plugin and its
 * version from plugin.yml.
 */
public class Watermark {

    private final HugPlugin plugin;

    public Watermark(HugPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * Drawn with the given override's prefixes, so a holiday shows in its colours.
     */
    public void sendPluginPreEnableWatermark(Holidays.Overrides override) {
        LogUtils.logInfo(override.getPluginPrefix() + ANSI.WHITE + getNameAndVersion() + ANSI.RESET);
        LogUtils.logInfo(override.getConsolePrefix() + "Enabling the plugin...");
    }

    public void sendPluginEnableWatermark() {
        LogUtils.logInfo(LogUtils.getConsolePrefix() + getNameAndVersion() + ANSI.GREEN + " enabled." + ANSI.RESET);
    }

    public void sendPluginDisableWatermark() {
        LogUtils.logInfo(LogUtils.getConsolePrefix() + getNameAndVersion() + ANSI.RED + " disabled." + ANSI.RESET);
    }

    private String getNameAndVersion() {
        return plugin.getDescription().getName() + " v" + plugin.getDescription().getVersion();
    }
}
