/*
 * Keeps one player's hug counters in a YAML file named after the UUID inside the plugin's player
 * data directory. The constructor loads that file into an in-memory configuration, which is empty
 * if the file is absent, and records whether the file existed at that moment. createPlayerFile
 * then creates the file if needed and fills in default keys. The getters, setters and increments
 * only touch the in-memory configuration, so changes reach disk only when saveUserFile is called.
 */
package me.MelreVik.Hugs.Managers.Data;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import me.MelreVik.Hugs.HugPlugin;
import me.MelreVik.Hugs.Utils.Logger.LogUtils;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class PlayerData {

    /**
     * The plugin is fetched statically rather than passed in, so a PlayerData can be built from a
     * UUID alone.
     */
    private HugPlugin plugin = JavaPlugin.getPlugin(HugPlugin.class);

    private UUID uuid;
    private File userFile;
    private FileConfiguration userConfig;
    /**
     * This is a snapshot taken at construction; createPlayerFile does not update it after creating
     * the file.
     */
    private boolean fileExists;

    public PlayerData(UUID uuid) {
        this.uuid = uuid;

        userFile = new File(plugin.getFileManager().getPlayerDataDirectory(), uuid + ".yml");
        userConfig = YamlConfiguration.loadConfiguration(userFile);
        fileExists = playerFileExists(uuid);

    }

    /**
     * Each hugs counter is set to 0 only when its key is absent, so stored counts survive. For
     * example, a file holding only hugs.given: 5 keeps 5 and gains the other three counters at 0.
     * The file is written once at the end.
     */
    private void createUser(Player player) {
        if (getUserFileConfiguration().getConfigurationSection("uuid") == null) {
            getUserFileConfiguration().createSection("uuid");
            getUserFileConfiguration().set("uuid", player.getUniqueId().toString());
        }
        if (getUserFileConfiguration().getConfigurationSection("name") == null) {
            getUserFileConfiguration().set("name", player.getName());
        }
        if (!getUserFileConfiguration().contains("hugs.given")) {
            getUserFileConfiguration().set("hugs.given", 0);
        }
        if (!getUserFileConfiguration().contains("hugs.received")) {
            getUserFileConfiguration().set("hugs.received", 0);
        }
        if (!getUserFileConfiguration().contains("hugs.mass_given")) {
            getUserFileConfiguration().set("hugs.mass_given", 0);
        }
        if (!getUserFileConfiguration().contains("hugs.mass_received")) {
            getUserFileConfiguration().set("hugs.mass_received", 0);
        }
        saveUserFile();
    }

    /**
     * An existing file counts as success and goes straight to filling defaults. If createNewFile
     * returns false or throws, fileCreated stays false, an error is logged and no defaults are
     * written. Both branches look the player up with Bukkit.getPlayer(uuid), which only finds
     * online players.
     */
    public void createPlayerFile(UUID uuid) {
        boolean fileCreated = playerFileExists(uuid);
        if (!fileCreated) {
            try {
                fileCreated = getUserFile().createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (!fileCreated) {
            LogUtils.logError(LogUtils.getConsoleErrorPrefix() + "An error occurred while creating " + Bukkit.getPlayer(uuid).getName() + "'s data file.");
            return;
        }
        createUser(Bukkit.getPlayer(uuid));
    }

    public File getUserFile() {
        return this.userFile;
    }

    public boolean fileExists() {
        return this.fileExists;
    }

    /**
     * Checks the disk on every call, unlike fileExists, which returns the value cached in the
     * constructor; the path matches userFile.
     */
    private boolean playerFileExists(UUID uuid) {
        return new File(plugin.getFileManager().getPlayerDataDirectory(), uuid + ".yml").exists();
    }

    public FileConfiguration getUserFileConfiguration() {
        return this.userConfig;
    }

    /**
     * Any exception from save is printed and swallowed, so callers cannot tell whether the write
     * succeeded.
     */
    public void saveUserFile() {
        try {
            getUserFileConfiguration().save(userFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * getInt gives 0 for a missing key, so every counter reads 0 before createUser has run.
     */
    public int getHugsGiven() {
        return getUserFileConfiguration().getInt("hugs.given");
    }

    /**
     * The setters and increments change the in-memory copy only, so saveUserFile is needed to keep
     * the change.
     */
    public void setHugsGiven(int number) {
        getUserFileConfiguration().set("hugs.given", number);
    }

    /**
     * Reads the current value, adds one and stores it back; for example, hugs.given 4 becomes 5,
     * or 1 if the key is missing.
     */
    public void incrementHugsGiven() {
        getUserFileConfiguration().set("hugs.given", getUserFileConfiguration().getInt("hugs.given") + 1);
    }

    public int getHugsReceived() {
        return getUserFileConfiguration().getInt("hugs.received");
    }

    public void setHugsReceived(int number) {
        getUserFileConfiguration().set("hugs.received", number);
    }

    public void incrementHugsReceived() {
        getUserFileConfiguration().set("hugs.received", getUserFileConfiguration().getInt("hugs.received") + 1);
    }

    public int getMassHugsGiven() {
        return getUserFileConfiguration().getInt("hugs.mass_given");
    }

    public void setMassHugsGiven(int number) {
        getUserFileConfiguration().set("hugs.mass_given", number);
    }

    public void incrementMassHugsGiven() {
        getUserFileConfiguration().set("hugs.mass_given", getUserFileConfiguration().getInt("hugs.mass_given") + 1);
    }

    public int getMassHugsReceived() {
        return getUserFileConfiguration().getInt("hugs.mass_received");
    }

    public void setMassHugsReceived(int number) {
        getUserFileConfiguration().set("hugs.mass_received", number);
    }

    public void incrementMassHugsReceived() {
        getUserFileConfiguration().set("hugs.mass_received", getUserFileConfiguration().getInt("hugs.mass_received") + 1);
    }

}
