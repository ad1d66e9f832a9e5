/*
 * Keeps hug counters in two places. One is the plugin's shared data file, under total_hugs_given,
 * total_mass_hugs_given and player_data.<uuid>.*; the other is the per-player <uuid>.yml files,
 * handled through PlayerDataFile and PlayerData. Updates to the shared file place their edits
 * between plugin.reloadData() and plugin.saveData(), reading a counter with getInt (0 when absent)
 * and writing back that value plus one. getSortedData ranks the players in the shared file by one
 * counter, and the purgeData overloads wipe either everything or one player.
 */
package me.MelreVik.Hugs.Managers.Data;

import java.io.File;
import java.io.IOException;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import me.MelreVik.Hugs.Enums.Settings;
import me.MelreVik.Hugs.Enums.Type;
import me.MelreVik.Hugs.HugPlugin;
import me.MelreVik.Hugs.Utils.Logger.LogUtils;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class PlayerDataManager {

    private final HugPlugin plugin;
    private Map<UUID, Integer> sortedData = new HashMap<>();

    public PlayerDataManager(HugPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * Records one normal hug: the global total and the sender's hugs_given each rise by one, and
     * so does the receiver's hugs_received. The counts are read before the default sections exist,
     * which works because getInt returns 0 for missing paths; for example, a sender with 4 given
     * ends with 5. When sender and receiver are the same player, both counters on that one record
     * change.
     */
    public void updatePlayerData(Player player, Player receiver) {
        plugin.reloadData();
        int totalHugCount = plugin.getDataFile().getInt("total_hugs_given");
        int playerHugCountGiven = plugin.getDataFile().getInt("player_data." + player.getUniqueId().toString() + ".hugs_given");
        int playerHugCountReceived = plugin.getDataFile().getInt("player_data." + receiver.getUniqueId().toString() + ".hugs_received");
        plugin.getDataFile().set("total_hugs_given", totalHugCount + 1);
        checkForAndCreateDefaultProfileSections(player, receiver);
        if (plugin.getDataFile().contains("player_data." + player.getUniqueId().toString() + ".name"))
            plugin.getDataFile().set("player_data." + player.getUniqueId().toString() + ".name", player.getName());
        if (plugin.getDataFile().contains("player_data." + receiver.getUniqueId().toString() + ".name"))
            plugin.getDataFile().set("player_data." + receiver.getUniqueId().toString() + ".name", receiver.getName());
        plugin.getDataFile().set("player_data." + player.getUniqueId().toString() + ".hugs_given", playerHugCountGiven + 1);
        plugin.getDataFile().set("player_data." + receiver.getUniqueId().toString() + ".hugs_received", playerHugCountReceived + 1);
        plugin.saveData();
    }

    public void updateReceiverMassHugData(Player player, Player receiver) {
        plugin.reloadData();
        checkForAndCreateMassHugSections(player, receiver);
        int playerMassHugCountReceived = plugin.getDataFile().getInt("player_data." + receiver.getUniqueId().toString() + ".mass_hugs_received");
        // When self hugs are disabled and the receiver is the sender, this returns before
        // saveData, so this call writes neither the count nor the sections and names prepared
        // above.
        if (!plugin.getConfig().getBoolean(Settings.ALLOW_SELF_HUG.getValue()) && receiver == player) return;
        plugin.getDataFile().set("player_data." + receiver.getUniqueId().toString() + ".mass_hugs_received", playerMassHugCountReceived + 1);
        plugin.saveData();
    }

    /**
     * Adds one to total_mass_hugs_given and to the sender's mass_hugs_given. It creates no
     * sections, because set builds the path and getInt starts a missing counter at 0.
     */
    public void updateSenderAndTotalMassHugData(Player player) {
        plugin.reloadData();
        int totalMassHugCount = plugin.getDataFile().getInt("total_mass_hugs_given");
        int playerMassHugCountGiven = plugin.getDataFile().getInt("player_data." + player.getUniqueId().toString() + ".mass_hugs_given");
        plugin.getDataFile().set("total_mass_hugs_given", totalMassHugCount + 1);
        plugin.getDataFile().set("player_data." + player.getUniqueId().toString() + ".mass_hugs_given", playerMassHugCountGiven + 1);
        plugin.saveData();
    }

    /**
     * Makes sure player_data exists and that both players have name, hugs_given and hugs_received
     * entries. Each counter is created as a section and then overwritten with 0. Only missing
     * entries are touched, so existing counts survive.
     */
    private void checkForAndCreateDefaultProfileSections(Player player, Player receiver) {
        if (plugin.getDataFile().getString("player_data") == null)
            plugin.getDataFile().createSection("player_data");
        if (!plugin.getDataFile().contains("player_data." + player.getUniqueId().toString()))
            plugin.getDataFile().createSection("player_data." + player.getUniqueId().toString());

        if (!plugin.getDataFile().contains("player_data." + player.getUniqueId().toString() + ".name"))
            plugin.getDataFile().createSection("player_data." + player.getUniqueId().toString() + ".name");

        if (!plugin.getDataFile().contains("player_data." + player.getUniqueId().toString() + ".hugs_given")) {
            plugin.getDataFile().createSection("player_data." + player.getUniqueId().toString() + ".hugs_given");
            plugin.getDataFile().set("player_data." + player.getUniqueId().toString() + ".hugs_given", 0);
        }
        if (!plugin.getDataFile().contains("player_data." + player.getUniqueId().toString() + ".hugs_received")) {
            plugin.getDataFile().createSection("player_data." + player.getUniqueId().toString() + ".hugs_received");
            plugin.getDataFile().set("player_data." + player.getUniqueId().toString() + ".hugs_received", 0);
        }
        if (!plugin.getDataFile().contains("player_data." + receiver.getUniqueId().toString()))
            plugin.getDataFile().createSection("player_data." + receiver.getUniqueId().toString());

        if (!plugin.getDataFile().contains("player_data." + receiver.getUniqueId().toString() + ".name"))
            plugin.getDataFile().createSection("player_data." + receiver.getUniqueId().toString() + ".name");

        if (!plugin.getDataFile().contains("player_data." + receiver.getUniqueId().toString() + ".hugs_given")) {
            plugin.getDataFile().createSection("player_data." + receiver.getUniqueId().toString() + ".hugs_given");
            plugin.getDataFile().set("player_data." + receiver.getUniqueId().toString() + ".hugs_given", 0);
        }
        if (!plugin.getDataFile().contains("player_data." + receiver.getUniqueId().toString() + ".hugs_received")) {
            plugin.getDataFile().createSection("player_data." + receiver.getUniqueId().toString() + ".hugs_received");
            plugin.getDataFile().set("player_data." + receiver.getUniqueId().toString() + ".hugs_received", 0);
        }
    }

    /**
     * Refreshes the stored names only where a name entry already exists. It then adds
     * mass_hugs_given and mass_hugs_received at 0 for whichever of the two players lacks them.
     */
    private void checkForAndCreateMassHugSections(Player player, Player receiver) {
        if (plugin.getDataFile().contains("player_data." + player.getUniqueId().toString() + ".name"))
            plugin.getDataFile().set("player_data." + player.getUniqueId().toString() + ".name", player.getName());
        if (plugin.getDataFile().contains("player_data." + receiver.getUniqueId().toString() + ".name"))
            plugin.getDataFile().set("player_data." + receiver.getUniqueId().toString() + ".name", receiver.getName());

        if (!plugin.getDataFile().contains("player_data." + player.getUniqueId().toString() + ".mass_hugs_given")) {
            plugin.getDataFile().createSection("player_data." + player.getUniqueId().toString() + ".mass_hugs_given");
            plugin.getDataFile().set("player_data." + player.getUniqueId().toString() + ".mass_hugs_given", 0);
        }
        if (!plugin.getDataFile().contains("player_data." + player.getUniqueId().toString() + ".mass_hugs_received")) {
            plugin.getDataFile().createSection("player_data." + player.getUniqueId().toString() + ".mass_hugs_received");
            plugin.getDataFile().set("player_data." + player.getUniqueId().toString() + ".mass_hugs_received", 0);
        }

        if (!plugin.getDataFile().contains("player_data." + receiver.getUniqueId().toString() + ".mass_hugs_given")) {
            plugin.getDataFile().createSection("player_data." + receiver.getUniqueId().toString() + ".mass_hugs_given");
            plugin.getDataFile().set("player_data." + receiver.getUniqueId().toString() + ".mass_hugs_given", 0);
        }
        if (!plugin.getDataFile().contains("player_data." + receiver.getUniqueId().toString() + ".mass_hugs_received")) {
            plugin.getDataFile().createSection("player_data." + receiver.getUniqueId().toString() + ".mass_hugs_received");
            plugin.getDataFile().set("player_data." + receiver.getUniqueId().toString() + ".mass_hugs_received", 0);
        }
    }

    /**
     * Fills the per-player file with uuid, name and the four hugs.* counters, setting only keys
     * that are missing, and then saves. The player is looked up with Bukkit.getPlayer, so they are
     * expected to be online.
     */
    public void createDefaultSections(UUID uuid) {
        PlayerDataFile playerDataFile = new PlayerDataFile(Bukkit.getPlayer(uuid));
        YamlConfiguration config = playerDataFile.getPlayerFileConfiguration();

        if (!config.contains("uuid"))
            config.set("uuid", uuid.toString());
        if (!config.contains("name"))
            config.set("name", Bukkit.getPlayer(uuid).getName());
        if (!config.contains("hugs.given"))
            config.set("hugs.given", 0);
        if (!config.contains("hugs.received"))
            config.set("hugs.received", 0);
        if (!config.contains("hugs.mass_given"))
            config.set("hugs.mass_given", 0);
        if (!config.contains("hugs.mass_received"))
            config.set("hugs.mass_received", 0);

        playerDataFile.savePlayerDataFile(uuid, config);
    }

    private boolean playerFileExists(UUID uuid) {
        return new File(plugin.getFileManager().getPlayerDataDirectory(), uuid + ".yml").exists();
    }

    /**
     * Creates <uuid>.yml when it is absent. If the file already exists, fileCreated starts true,
     * so the call still reaches createDefaultSections and adds any missing defaults. A failed
     * creation is logged and the method returns without adding defaults.
     */
    public void createPlayerFile(UUID uuid) {
        boolean fileCreated = playerFileExists(uuid);
        if (!fileCreated) {
            try {
                fileCreated = getPlayerYMLFile(uuid).createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (!fileCreated) {
            LogUtils.logError(LogUtils.getConsoleErrorPrefix() + "An error occurred while creating the player's data.");
            return;
        }
        createDefaultSections(uuid);
    }

    public File getPlayerYMLFile(UUID uuid) {
        return new File(plugin.getFileManager().getPlayerDataDirectory(), uuid + ".yml");
    }

    public void savePlayerDataFile(UUID uuid, YamlConfiguration data) {
        File file = new File(plugin.getFileManager().getPlayerDataDirectory(), uuid + ".yml");
        try {
            data.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * For Type.NORMAL, the sender's record is incremented for hugs given and the receiver's for
     * hugs received; Type.MASS uses the mass variants. Each record's file is created first and
     * saved after its change, and any other type leaves all data untouched.
     */
    public void updateData(Player player, Player receiver, Enum<Type> type) {
        if (type == Type.NORMAL) {
            PlayerData playerData = new PlayerData(player.getUniqueId());
            playerData.createPlayerFile(player.getUniqueId());
            playerData.incrementHugsGiven();
            playerData.saveUserFile();
            PlayerData receiverData = new PlayerData(receiver.getUniqueId());
            receiverData.createPlayerFile(receiver.getUniqueId());
            receiverData.incrementHugsReceived();
            receiverData.saveUserFile();
        }
        if (type == Type.MASS) {
            PlayerData playerData = new PlayerData(player.getUniqueId());
            playerData.createPlayerFile(player.getUniqueId());
            playerData.incrementMassHugsGiven();
            playerData.saveUserFile();
            PlayerData receiverData = new PlayerData(receiver.getUniqueId());
            receiverData.createPlayerFile(receiver.getUniqueId());
            receiverData.incrementMassHugsReceived();
            receiverData.saveUserFile();
        }
    }


    /**
     * Removes the whole player_data tree and resets both totals to 0 before saving. Per-player
     * <uuid>.yml files are not touched here.
     */
    public void purgeData() {
        plugin.getDataFile().set("player_data", null);
        plugin.getDataFile().set("total_hugs_given", 0);
        plugin.getDataFile().set("total_mass_hugs_given", 0);
        plugin.saveData();
    }

    /**
     * Takes one player out of the totals before deleting their subtree. With total_hugs_given at
     * 10 and the player's hugs_given at 3, the total becomes 7; mass hugs are handled the same
     * way. Received counts are not part of the totals, so they need no adjustment.
     */
    public void purgeData(UUID uuid) {
        plugin.reloadData();
        int totalHugsGiven = getTotalHugsGiven();
        int totalMassHugsGiven = getTotalMassHugsGiven();
        int totalPlayerHugsGiven = plugin.getDataFile().getInt("player_data." + uuid.toString() + ".hugs_given");
        int totalPlayerMassHugsGiven = plugin.getDataFile().getInt("player_data." + uuid.toString() + ".mass_hugs_given");
        totalHugsGiven -= totalPlayerHugsGiven;
        totalMassHugsGiven -= totalPlayerMassHugsGiven;
        plugin.getDataFile().set("total_hugs_given", totalHugsGiven);
        plugin.getDataFile().set("total_mass_hugs_given", totalMassHugsGiven);
        plugin.getDataFile().set("player_data." + uuid.toString(), null);
        plugin.saveData();
    }

    /**
     * Resolves the name to an OfflinePlayer through the server and purges the data stored under
     * that player's UUID.
     */
    public void purgeData(String player) {
        OfflinePlayer receiver = Bukkit.getServer().getOfflinePlayer(player);
        purgeData(receiver.getUniqueId());
    }

    public int getTotalHugsGiven() {
        return plugin.getDataFile().getInt("total_hugs_given", 0);
    }

    /**
     * Adds increment to the current total rather than replacing it. The change is not saved here,
     * unlike in setTotalMassHugsGiven.
     */
    public void setTotalHugsGiven(int increment) {
        plugin.getDataFile().set("total_hugs_given", getTotalHugsGiven() + increment);
    }

    public int getTotalMassHugsGiven() {
        return plugin.getDataFile().getInt("total_mass_hugs_given", 0);
    }

    public void setTotalMassHugsGiven(int increment) {
        plugin.getDataFile().set("total_mass_hugs_given", getTotalMassHugsGiven() + increment);
        plugin.saveData();
    }

    /**
     * Reads hugs.given from the per-player configuration held by data, and returns 0 when the key
     * is absent.
     */
    public int getHugsGiven(PlayerDataFile data, UUID uuid) {
        return data.getPlayerFileConfiguration().getInt("hugs.given", 0);
    }

    /**
     * Adds one to hugs.given in the online player's <uuid>.yml. Constructing PlayerDataFile
     * creates the file first if needed, and configuration is the same object edited through the
     * getter, so the save writes the change.
     */
    public void addHug(UUID uuid) {
        PlayerDataFile data = new PlayerDataFile(Bukkit.getPlayer(uuid));
        YamlConfiguration configuration = data.getPlayerFileConfiguration();

        data.getPlayerFileConfiguration().set("hugs.given", data.getPlayerFileConfiguration().getInt("hugs.given") + 1);

        data.savePlayerDataFile(uuid, configuration);
    }

    /**
     * Adds increment, which may be negative, to hugs.given in the per-player file and saves; for
     * example, 5 with an increment of -2 becomes 3.
     */
    public void setHugsGiven(UUID uuid, int increment) {
        PlayerDataFile data = new PlayerDataFile(Bukkit.getPlayer(uuid));
        YamlConfiguration configuration = data.getPlayerFileConfiguration();
        configuration.set("hugs.given", (getHugsGiven(data, uuid) + increment));
        data.savePlayerDataFile(uuid, configuration);
    }

    /**
     * Reloads and saves the shared file, then returns null when player_data is missing. Otherwise
     * it maps each player UUID to the counter named by configSection, using 0 when that counter is
     * absent. The entries are sorted by value in descending order, cut to amount, and collected
     * into a LinkedHashMap to keep that order: values a=5, b=9 and c=2 with amount 2 give b=9,
     * a=5. Players with equal values come out in HashMap iteration order.
     */
    public Map<UUID, Integer> getSortedData(int amount, String configSection) {
        plugin.reloadData();
        plugin.saveData();
        if (plugin.getDataFile().getConfigurationSection("player_data") == null)
            return null;
        // Each key must parse as a UUID or fromString throws.
        sortedData = new HashMap<>();
        for (String s : plugin.getDataFile().getConfigurationSection("player_data").getKeys(false))
            sortedData.put(UUID.fromString(s), plugin.getDataFile().getInt("player_data." + s + "." + configSection));
        if (sortedData == null) return null;
        // The merge function never fires, because the UUID keys are already unique.
        return sortedData.entrySet().stream()
                .sorted(Map.Entry.<UUID, Integer>comparingByValue(Comparator.reverseOrder()))
                .limit(amount)
                .collect(Collectors.toMap(
                        Map.Entry::getKey,
                        Map.Entry::getValue,
                        (e1, e2) -> e1,
                        LinkedHashMap::new
                ));
    }

    /**
     * Returns the full, unsorted map built by the last getSortedData(int, String) call rather than
     * the trimmed ranking, and an empty map before the first call.
     */
    public Map<UUID, Integer> getSortedData() {
        return sortedData;
    }
}
