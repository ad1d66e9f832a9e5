/*
 * Builds the same directory layout from the plugin's data folder and, in checkForAndCreateFiles,
 * tries to create each directory named in missingDirectories, disabling the plugin if any of them
 * could not be made. Results are printed to standard output and kept in the created and uncreated
 * name lists.
 */
package me.MelreVik.Hugs.Managers.Files;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.MelreVik.Hugs.HugPlugin;
import me.MelreVik.Hugs.Utils.Logger.LogUtils;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;

public class NewFileManager {

    private final HugPlugin plugin;

    private String homeDirectory;
    private String dataDirectory;
    private String playerDataDirectory;
    private String langDirectory;
    private String logsDirectory;

    private File configYMLFile;
    private File dataYMLFile;
    public FileConfiguration dataYMLFileData;
    private File langYMLFile;
    public FileConfiguration langYMLFileData;

    private List<String> missingDirectories = new ArrayList<>();
    private List<String> createdDirectories = new ArrayList<>();
    private List<String> uncreatedDirectories = new ArrayList<>();
    private List<String> missingFilesList = new ArrayList<>();
    private List<String> createdFilesList = new ArrayList<>();
    private List<String> uncreatedFilesList = new ArrayList<>();

    private List<String> necessaryDirectories = new ArrayList<>();

    public NewFileManager(HugPlugin plugin) {
        this.plugin = plugin;
        this.homeDirectory = plugin.getDataFolder().getAbsolutePath();
        this.dataDirectory = homeDirectory + File.separator + "data";
        this.playerDataDirectory = dataDirectory + File.separator + "playerdata";
        this.langDirectory = homeDirectory + File.separator + "lang";
        this.logsDirectory = homeDirectory + File.separator + "logs";
    }

    public String getHomeDirectory() { return homeDirectory; }
    public String getDataDirectory() { return dataDirectory; }
    public String getPlayerDataDirectory() { return playerDataDirectory; }
    public String getLangDirectory() { return langDirectory; }
    public String getLogsDirectory() { return logsDirectory; }

    /**
     * Disables the plug-in when a directory could not be created.
     */
    public void checkForAndCreateFiles() {
        if(!createDirectories()) {
            LogUtils.logError(LogUtils.getConsoleErrorPrefix() + "An error occurred whilst creating the directories.");
            LogUtils.logError(LogUtils.getConsoleErrorPrefix() + "Disabling Plugin");
            Bukkit.getPluginManager().disablePlugin(plugin);
            return;
        }
    }

    /**
     * Each string in missingDirectories is turned into a File as given, so a relative entry
     * resolves against the process working directory rather than the data folder.
     */
    private boolean createDirectories() {

        List<File> directories = new ArrayList<>();
        for (String s : missingDirectories) {
            directories.add(new File(s));
        }

        for (File file : directories) {

            // Only paths that do not exist yet are passed on and listed as created or uncreated.
            if (!file.exists()) {
                if (createDirectory(file)) {
                    createdDirectories.add(file.getName());
                } else {
                    uncreatedDirectories.add(file.getName());
                }
            }
        }

        // Reports go to standard output instead of the plugin logger.
        System.out.println("Created Directories");
        for (String s : createdDirectories) System.out.println(s);

        System.out.println("Uncreated Directories");
        for (String s : uncreatedDirectories) System.out.println(s);

        // The uncreated list is never cleared, so names added by an earlier call still make later
        // calls return false.
        return uncreatedDirectories.isEmpty();
    }

    /**
     * Same rule as in FileManager: an existing path counts as created, otherwise mkdirs builds it
     * together with any missing parents.
     */
    private boolean createDirectory(File file) {
        boolean isDirectoryCreated = file.exists();
        if (!isDirectoryCreated) isDirectoryCreated = file.mkdirs();
        return isDirectoryCreated;
    }


}
