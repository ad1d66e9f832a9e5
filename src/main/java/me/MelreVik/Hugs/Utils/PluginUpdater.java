package me.MelreVik.Hugs.Utils;

import com.google.common.base.Charsets;
import com.google.common.io.ByteStreams;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import me.MelreVik.Hugs.Enums.Messages;
import me.MelreVik.Hugs.Enums.Settings;
import me.MelreVik.Hugs.HugPlugin;
import me.MelreVik.Hugs.Utils.Chat.ChatUtils;
import me.MelreVik.Hugs.Utils.Logger.LogUtils;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;

/**
 * Asks the update URL from config.yml for the latest version and compares it with the installed
 * one. The request runs on the calling thread with short timeouts.
 */
public class PluginUpdater {

    private static final int TIMEOUT_MILLIS = 5000;

    private final HugPlugin plugin;

    public PluginUpdater(HugPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * The console line carries the language file's text without its colour codes.
     */
    public void checkForUpdate() {
        String latestVersion = getLatestVersion();
        String message = ChatColor.stripColor(ChatUtils.colorChat(getUpdateMessage(latestVersion)));
        if (latestVersion == null) {
            LogUtils.logWarning(LogUtils.getConsolePrefix() + message);
        } else {
            LogUtils.logInfo(LogUtils.getConsolePrefix() + message);
        }
    }

    public void sendUpdateMessage(Player player) {
        player.sendMessage(ChatUtils.colorChat(getUpdateMessage(getLatestVersion())));
    }

    private String getUpdateMessage(String latestVersion) {
        String currentVersion = plugin.getDescription().getVersion();
        if (latestVersion == null) {
            return Messages.UPDATE_CHECK_FAILED.getLangValue();
        }
        if (latestVersion.equals(currentVersion)) {
            return Messages.UP_TO_DATE.getLangValue().replace("%current%", currentVersion);
        }
        return Messages.UPDATE_AVAILABLE.getLangValue().replace("%version%", latestVersion).replace("%current%", currentVersion);
    }

    /**
     * Returns null when the server cannot be reached, answers with an error or answers nothing.
     */
    private String getLatestVersion() {
        try {
            URLConnection connection = new URL(plugin.getConfig().getString(Settings.UPDATE_URL.getValue())).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            try (InputStream in = connection.getInputStream()) {
                String version = new String(ByteStreams.toByteArray(in), Charsets.UTF_8).trim();
                return version.isEmpty() ? null : version;
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
