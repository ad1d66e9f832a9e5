/*
 * Prepares the plugin's data folder at startup: it works out the home, data, playerdata, lang and
 * logs paths, creates whichever are missing, then makes sure config.yml, data/data.yml and
 * lang/lang_en.yml exist and are loaded. checkForAndCreateFiles drives the sequence: directory
 * creation runs first, then each file step in turn, and any failure disables the plugin and
 * returns before the later steps. The missing, created and uncreated lists are shared between the
 * directory check and directory creation. Language messages end up in langYMLFileData, with
 * defaults taken from the copy packed in the plugin jar.
 */
package me.MelreVik.Hugs.Managers.Files;

import com.google.common.base.Charsets;
import com.google.common.io.ByteStreams;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import me.MelreVik.Hugs.Enums.ANSI;
import me.MelreVik.Hugs.HugPlugin;

import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginAwareness;

import static me.MelreVik.Hugs.Utils.Logger.LogUtils.getConsoleErrorPrefix;
import static me.MelreVik.Hugs.Utils.Logger.LogUtils.getConsolePrefix;
import static me.MelreVik.Hugs.Utils.Logger.LogUtils.logError;
import static me.MelreVik.Hugs.Utils.Logger.LogUtils.logInfo;
import static me.MelreVik.Hugs.Utils.Logger.LogUtils.logWarning;

public class FileManager {

    private final HugPlugin plugin;

    /**
     * All paths are absolute strings derived once in the constructor from the plugin's data
     * folder.
     */
    private String homeDirectory;
    private String dataDirectory;
    private String playerDataDirectory;
    private String langDirectory;
    private String logsDirectory;

    /**
     * The File fields are assigned by checkForAndCreateFiles, so they hold no value before that
     * method runs.
     */
    private File configYMLFile;
    public FileConfiguration configYMLFileData;

    private File dataYMLFile;
    public FileConfiguration dataYMLFileData;

    private File langYMLFile;
    public FileConfiguration langYMLFileData;

    /**
     * Holds display labels such as "Lang", not paths; filled by checkForMissingDirectories and
     * emptied again in createDirectories.
     */
    private List<String> missingDirectories = new ArrayList<>();
    private List<String> createdDirectories = new ArrayList<>();
    private List<String> uncreatedDirectories = new ArrayList<>();
    private List<String> missingFilesList = new ArrayList<>();
    private List<String> createdFilesList = new ArrayList<>();
    private List<String> uncreatedFilesList = new ArrayList<>();

    private List<String> necessaryDirectories = new ArrayList<>();

    public FileManager(HugPlugin plugin) {
        this.plugin = plugin;
        this.homeDirectory = plugin.getDataFolder().getAbsolutePath();
        this.dataDirectory = homeDirectory + File.separator + "data";
        // playerdata is nested inside data, giving <home>/data/playerdata, while lang and logs sit
        // directly under the home folder.
        this.playerDataDirectory = dataDirectory + File.separator + "playerdata";
        this.langDirectory = homeDirectory + File.separator + "lang";
        this.logsDirectory = homeDirectory + File.separator + "logs";
    }

    public String getHomeDirectory() { return homeDirectory; }
    public String getDataDirectory() { return dataDirectory; }
    public String getPlayerDataDirectory() { return playerDataDirectory; }
    public String getLangDirectory() { return langDirectory; }
    public String getLogsDirectory() { return logsDirectory; }

    public void checkForAndCreateFiles() {
        // Directories come first because data.yml and lang_en.yml are written inside them; a false
        // result stops the method before any file is touched.
        if(!createDirectories()) {
            logError(getConsoleErrorPrefix() + "An error occurred whilst creating the directories.");
            logError(getConsoleErrorPrefix() + "Disabling Plugin");
            Bukkit.getPluginManager().disablePlugin(plugin);
            return;
        }

        /*
        Only attempts to create the config.yml if it does not exist
         */
        configYMLFile = new File(plugin.getDataFolder(), "config.yml");
        if (!configYMLFile.exists()) {
            try {
                logWarning(getConsolePrefix() + ANSI.YELLOW + "WARNING:" + ANSI.RESET + " Configuration file not found! Attempting creation now!");
                // saveDefaultConfig copies config.yml from the jar into the data folder; if it
                // throws, the catch below disables the plugin and skips the data and language
                // steps.
                plugin.saveDefaultConfig();
                logInfo(getConsolePrefix() + ANSI.GREEN + "SUCCESS:" + ANSI.RESET + " Configuration file created successfully!");
            } catch (Exception e) {
                logError(getConsoleErrorPrefix() + ANSI.RED + "ERROR:" + ANSI.RESET + " Could not create the configuration file!");
                logError(getConsoleErrorPrefix() + ANSI.YELLOW +  "Using plugin defaults.");
                logError(getConsoleErrorPrefix() + ANSI.RED + "Disabling Plugin" + ANSI.RESET);
                Bukkit.getPluginManager().disablePlugin(plugin);
                logError(getConsoleErrorPrefix() + "Printing stack trace:");
                e.printStackTrace();
                logError(getConsoleErrorPrefix() + "End of stack trace.");
                return;
            }
        }

        /*
        Only attempts to create the data.yml if it does not exist
         */
        dataYMLFile = new File(getDataDirectory(), "data.yml");
        if (!dataYMLFile.exists()) {
            try {
                logWarning(getConsolePrefix() + ANSI.YELLOW + "WARNING:" + ANSI.RESET + " Data file not found! Attempting creation now!");
                // saveResource writes to the same relative path under the data folder, so
                // "data/data.yml" lands exactly at dataYMLFile; the overwrite flag only applies
                // here, when no file exists yet.
                plugin.saveResource("data/data.yml", true);
                plugin.reloadData(); // Reloads the data
                logInfo(getConsolePrefix() + ANSI.GREEN + "SUCCESS:" + ANSI.RESET + " Data file created successfully!");
            } catch (Exception e) {
                logError(getConsolePrefix() + ANSI.RED + "ERROR:" + ANSI.RESET + " Could not create the data file!");
                logError(getConsolePrefix() + ANSI.RED + "Disabling Plugin" + ANSI.RESET);
                Bukkit.getPluginManager().disablePlugin(plugin);
                logError(getConsoleErrorPrefix() + "Printing stack trace:");
                e.printStackTrace();
                logError(getConsoleErrorPrefix() + "End of stack trace.");
                return;
            }
        }else {
            // reloadData runs in both branches, so the data is loaded on every call whether or not
            // the file was just created.
            plugin.reloadData();
        }

        /*
        Only attempts to create the lang_en.yml if it does not exist
         */
        langYMLFile = new File(getLangDirectory(), "lang_en.yml");
        if (!langYMLFile.exists()) {
            try {
                // Tell console saving lang_en.yml file
                logWarning(getConsolePrefix() + ANSI.YELLOW + "WARNING:" + ANSI.RESET + " Language file not found! Attempting creation now!");
                // The jar path "lang/lang_en.yml" matches langYMLFile's location under the data
                // folder, so the saved copy is the file reloadMessageConfig then reads.
                plugin.saveResource("lang/lang_en.yml", false);
                reloadMessageConfig();// Reloads the lang_en.yml
                logInfo(getConsolePrefix() + ANSI.GREEN + "SUCCESS:" + ANSI.RESET + " Language file created successfully!");
            } catch (Exception e) {
                logError(getConsolePrefix() + ANSI.RED + "ERROR:" + ANSI.RESET + " Could not create the Language file!");
                logError(getConsoleErrorPrefix() + ANSI.YELLOW + " Defaulting to English Language File.");
                logError(getConsolePrefix() + ANSI.RED + "Disabling Plugin" + ANSI.RESET);
                Bukkit.getPluginManager().disablePlugin(plugin);
                logError(getConsoleErrorPrefix() + "Printing stack trace:");
                e.printStackTrace();
                logError(getConsoleErrorPrefix() + "End of stack trace.");
                return;
            }
        }else {
            reloadMessageConfig();
        }
    }

    /**
     * Labels are appended in the order home, lang, data, playerdata, logs; the list is not cleared
     * here, so the caller must clear it after use.
     */
    private void checkForMissingDirectories() {
        File homeDir = new File(homeDirectory);
        File data = new File(dataDirectory);
        File playerData = new File(playerDataDirectory);
        File lang = new File(langDirectory);
        File logs = new File(logsDirectory);

        if (!directoryExists(homeDir)) missingDirectories.add("Hugs");
        if (!directoryExists(lang)) missingDirectories.add("Lang");
        if (!directoryExists(data)) missingDirectories.add("Data");
        if (!directoryExists(playerData)) missingDirectories.add("Player Data");
        if (!directoryExists(logs)) missingDirectories.add("Logs");
    }

    /**
     * Returns true when nothing was missing or every missing directory was made, and false when at
     * least one could not be created.
     */
    private boolean createDirectories() {

        checkForMissingDirectories();
        logInfo(getConsolePrefix() + "-={ Files }=-");

        String missingDirs = "";
        // With an empty prefix this just joins the labels, e.g. Lang and Logs become a yellow
        // "Lang", a grey comma and a yellow "Logs".
        missingDirs = getListAsSortedString(missingDirs, missingDirectories);

        if (missingDirectories.size() > 0) {
                    logInfo(getConsolePrefix() + "Missing Directories: " + missingDirs);
            // Cleared right after logging so a later call starts from an empty list.
            missingDirectories.clear();

            logInfo(getConsolePrefix() + "Attempting Creation...");

            File homeDir = new File(homeDirectory);
            File data = new File(dataDirectory);
            File playerData = new File(playerDataDirectory);
            File lang = new File(langDirectory);
            File logs = new File(logsDirectory);

            // Each directory is passed to createDirectory, which reports true for one that already
            // exists, so present directories land in the created list; creation order is home
            // first, so the nested paths have their parent.
            if (!createDirectory(homeDir)) uncreatedDirectories.add("Hugs");
            else createdDirectories.add("Hugs");
            if (!createDirectory(lang)) uncreatedDirectories.add("Lang");
            else createdDirectories.add("Lang");
            if (!createDirectory(data)) uncreatedDirectories.add("Data");
            else createdDirectories.add("Data");
            if (!createDirectory(playerData)) uncreatedDirectories.add("Player Data");
            else createdDirectories.add("Player Data");
            if (!createDirectory(logs)) uncreatedDirectories.add("Logs");
            else createdDirectories.add("Logs");

            if (uncreatedDirectories.size() > 0) {
                String uncreatedDirs = "";
                uncreatedDirs = getListAsSortedString(uncreatedDirs, uncreatedDirectories);

                // Every label that can reach uncreatedDirectories is one of these five, so any
                // non-empty list ends with check false and the method returns false.
                boolean check = true;
                if (uncreatedDirectories.contains("Hugs")) {
                    check = false;
                }
                if (uncreatedDirectories.contains("Lang")) {
                  check = false;
                }
                if (uncreatedDirectories.contains("Data")) {
                    check = false;
                }
                if (uncreatedDirectories.contains("Player Data")) {
                   check = false;
                }
                if (uncreatedDirectories.contains("Logs")) {
                    check = false;
                }
                // The failure is logged and the list cleared before returning, so a retry does not
                // repeat earlier labels.
                logError(getConsoleErrorPrefix() + uncreatedDirs + " directories failed to generate. Disabling plugin.");
                uncreatedDirectories.clear();
                if (!check) {
                    return false;
                }
            }
            logInfo(getConsolePrefix() + ANSI.GREEN + "SUCCESS: " + ANSI.LIGHT_GRAY + "All missing directories were created successfully." + ANSI.RESET);
            logInfo(getConsolePrefix());
            // Only reached when no directory failed, so the success message always matches the
            // outcome.
            createdDirectories.clear();
        } else {
            logInfo(getConsolePrefix() + "Missing Directories: " + ANSI.GREEN + "None" + ANSI.RESET);
        }
        return true;
    }

    /**
     * Saves the jar's root-level "lang_en.yml" if the file is absent, then parses it into a fresh
     * YamlConfiguration; read or parse errors are printed and leave that configuration without the
     * file's values.
     */
    private void createLangFile() {
        langYMLFile = new File(getLangDirectory(), "lang_en.yml");
        if (!langYMLFile.exists()) {
            langYMLFile.getParentFile().mkdirs();
            plugin.saveResource("lang_en.yml", false);
        }
        langYMLFileData = new YamlConfiguration();
        try {
            langYMLFileData.load(langYMLFile);
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins rather than sorts: each item gets the given prefix and yellow colouring, and a grey ",
     * " goes between items but not after the last; an empty list yields "".
     */
    private String getListAsSortedString(String string, List<String> list) {
        final StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            stringBuilder.append(string);
            stringBuilder.append(ANSI.YELLOW);
            stringBuilder.append(list.get(i));
            stringBuilder.append(ANSI.RESET);
            if (i != list.size() - 1) {
                stringBuilder.append(ANSI.LIGHT_GRAY);
                stringBuilder.append(", ");
                stringBuilder.append(ANSI.RESET);
            }
        }
        return stringBuilder.toString();
    }
    /**
     * Gets the data file
     *
     * @return The data.yml file
     */
    public File getDataYMLFile() {
        return dataYMLFile;
    }

    /**
     * Loads langYMLFile into langYMLFileData and applies the defaults from the jar
     */
    private void reloadMessageConfig() {
        // The on-disk file is loaded first; the jar copy below only supplies defaults and never
        // replaces values read here.
        langYMLFileData = YamlConfiguration.loadConfiguration(langYMLFile); // Reads the langYMLFile and stores data in langYMLFileData

        // look for defaults in the jar
        InputStream defConfigStream = plugin.getResource("lang/lang_en.yml");
        // With no bundled copy the method returns early, leaving the loaded file without defaults.
        if (defConfigStream == null) {
            return;
        }

        YamlConfiguration defConfig;

        // pin config to UTF8 if necessary
        if (isStrictlyUTF8()) {
            // When the plugin declares UTF-8 awareness the jar copy is decoded as UTF-8 directly.
            defConfig = YamlConfiguration.loadConfiguration(new InputStreamReader(defConfigStream, Charsets.UTF_8));
        } else {
            defConfig = new YamlConfiguration();
            byte[] contents;
            try {
                contents = ByteStreams.toByteArray(defConfigStream);
                defConfigStream.close();
            } catch (IOException e) {
                logError("Unexpected failure reading lang_en.yml");
                return;
            }

            // Otherwise the bytes are decoded with the platform charset; decoding them again as
            // UTF-8 and comparing detects text the platform charset reads differently, which only
            // triggers a warning.
            String text = new String(contents, Charset.defaultCharset());
            if (!text.equals(new String(contents, Charsets.UTF_8))) {
                logWarning("Default system encoding may have misread lang_en.yml from plugin jar");
            }

            try {
                defConfig.loadFromString(text);
            } catch (InvalidConfigurationException e) {
                // A parse failure leaves defConfig empty, and it is still set as the defaults
                // below.
                logError("Cannot load configuration from jar");
            }
        }

        // Keys missing from the user's lang_en.yml are then answered from the jar copy.
        langYMLFileData.setDefaults(defConfig);
    }

    private boolean isStrictlyUTF8() {
        // Reads the awareness flags declared in the plugin's description.
        return plugin.getDescription().getAwareness().contains(PluginAwareness.Flags.UTF8);
    }

    private boolean directoryExists(File file) {
        return file.exists();
    }

    private boolean fileExists(File file) {
        return directoryExists(file);
    }

    /**
     * mkdirs also creates missing parent folders; an existing path counts as success without
     * calling it.
     */
    private boolean directoryCreated(File file) {
        boolean isDirectoryCreated = directoryExists(file);
        if (!isDirectoryCreated) isDirectoryCreated = file.mkdirs();
        return isDirectoryCreated;
    }

    private boolean createDirectory(File file) {
        boolean isDirectoryCreated = directoryExists(file);
        if (!isDirectoryCreated) isDirectoryCreated = file.mkdirs();
        return isDirectoryCreated;
    }

    /**
     * Returns true if the file already exists or createNewFile succeeds; an IOException is
     * printed, leaves the flag false and leads to the logged error and false result.
     */
    private boolean createFile(File file) {
        boolean fileCreated = file.exists();
        if(!fileCreated) {
            try {
                fileCreated = file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if(!fileCreated) {
            logError(getConsoleErrorPrefix() + "An error occurred while creating the player's data.");
            return false;
        }
        return true;
    }
}
