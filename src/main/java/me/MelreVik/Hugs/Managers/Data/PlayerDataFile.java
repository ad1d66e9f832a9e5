/*
 * Represents one player's YAML record, stored as <uuid>.yml in the plugin's player data directory.
 * The constructor creates the file when it is absent, checks again whether it exists, keeps a File
 * handle and loads the contents into a YamlConfiguration that the getters expose. Callers edit
 * that configuration and write it back through savePlayerDataFile, because nothing is saved
 * automatically.
 */
package me.MelreVik.Hugs.Managers.Data;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import me.MelreVik.Hugs.HugPlugin;
import me.MelreVik.Hugs.Utils.Logger.LogUtils;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class PlayerDataFile {

    private Player player;
    private File playerFile;
    private YamlConfiguration playerFileConfiguration;
    private boolean fileExists = false;

    private HugPlugin plugin = JavaPlugin.getPlugin(HugPlugin.class);

    public PlayerDataFile(Player player) {
        this.player = player;
        fileExists = playerFileExists(player.getUniqueId());
        if (!fileExists)
            createPlayerFile(player.getUniqueId());
        // Checked again after the creation attempt, so fileExists reports whether the file is
        // actually on disk now, not whether it existed beforehand.
        fileExists = playerFileExists(player.getUniqueId());
        this.playerFile = getPlayerYMLFile(player.getUniqueId());
        this.playerFileConfiguration = getPlayerConfiguration(player.getUniqueId());
    }

    public Player getPlayer() {
        return player;
    }

    public File getPlayerFile() {
        return playerFile;
    }

    public YamlConfiguration getPlayerFileConfiguration() {
        return playerFileConfiguration;
    }

    public boolean fileExists() {
        return fileExists;
    }

    private boolean playerFileExists(UUID uuid) {
        return new File(plugin.getFileManager().getPlayerDataDirectory(), uuid + ".yml").exists();
    }

    private File getPlayerYMLFile(UUID uuid) {
        return new File(plugin.getFileManager().getPlayerDataDirectory(), uuid + ".yml");
    }

    /**
     * Loads the file when it is present. When it is still missing, it tries once more to create it
     * and returns null, so the configuration field can be null after construction.
     */
    private YamlConfiguration getPlayerConfiguration(UUID uuid) {

        File data = new File(plugin.getFileManager().getPlayerDataDirectory(), uuid + ".yml");

        if (playerFileExists(uuid)) {
            return YamlConfiguration.loadConfiguration(data);
        } else {
            createPlayerFile(uuid);
            return null;
        }

    }

    /**
     * Calls createNewFile only when the file is absent. An IOException is printed and leaves
     * fileCreated false, which leads to the console error message.
     */
    private void createPlayerFile(UUID uuid) {

        boolean fileCreated = playerFileExists(uuid);

        if (!fileCreated) {
            try {
                fileCreated = getPlayerYMLFile(uuid).createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (!fileCreated) {
            LogUtils.logError(LogUtils.getConsoleErrorPrefix() + "An error occurred while creating " + Bukkit.getPlayer(uuid).getName() + "'s data file.");
            return;
        }

    }

    /**
     * Writes data to the file for the given uuid, which need not be this object's player. An
     * IOException is printed rather than rethrown.
     */
    public void savePlayerDataFile(UUID uuid, YamlConfiguration data) {

        File file = new File(plugin.getFileManager().getPlayerDataDirectory(), uuid + ".yml");

        try {
            data.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
