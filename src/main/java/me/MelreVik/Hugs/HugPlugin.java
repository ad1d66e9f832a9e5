/*
 * Serves as the Bukkit entry point for the Hugs plugin and wires up all its parts. onEnable first
 * builds the version-independent managers, then reads the CraftBukkit package name to pick the
 * title, chat and item implementations for the running server. It disables itself on 1.7, 1.8 or
 * unknown versions. Otherwise it continues through the holiday check, the timer task, hooks, file
 * setup, commands, listeners, verbose output and the update check. The initialSetupFailed flag
 * tells onDisable whether the command state and data file exist to be cleared and saved. The data
 * and language contents are held in FileManager fields that the accessors read and replace.
 */
package me.MelreVik.Hugs;

import java.io.IOException;
import java.util.Calendar;

import me.MelreVik.Hugs.Commands.HugCommand;
import me.MelreVik.Hugs.Commands.Hugs.HugsCommand;
import me.MelreVik.Hugs.Enums.Holidays;
import me.MelreVik.Hugs.Enums.Settings;
import me.MelreVik.Hugs.Enums.Type;
import me.MelreVik.Hugs.Enums.Version;
import me.MelreVik.Hugs.Listeners.ChatConfirmationListener;
import me.MelreVik.Hugs.Listeners.Experimental.InvincibilityListener;
import me.MelreVik.Hugs.Listeners.Experimental.PassiveModeListener;
import me.MelreVik.Hugs.Listeners.HugListener;
import me.MelreVik.Hugs.Listeners.InventoryClickListener;
import me.MelreVik.Hugs.Listeners.JoinListener;
import me.MelreVik.Hugs.Managers.Chat.ChatManager;
import me.MelreVik.Hugs.Managers.Chat.Chat_v1_10_R1;
import me.MelreVik.Hugs.Managers.Chat.Chat_v1_11_R1;
import me.MelreVik.Hugs.Managers.Chat.Chat_v1_12_R1;
import me.MelreVik.Hugs.Managers.Chat.Chat_v1_13_R2;
import me.MelreVik.Hugs.Managers.Chat.Chat_v1_9_R1;
import me.MelreVik.Hugs.Managers.Chat.Chat_v1_9_R2;
import me.MelreVik.Hugs.Managers.Data.PlayerDataManager;
import me.MelreVik.Hugs.Managers.Files.FileManager;
import me.MelreVik.Hugs.Managers.HookManager;
import me.MelreVik.Hugs.Managers.Items.ItemManager;
import me.MelreVik.Hugs.Managers.Items.Item_v_1_10_R1;
import me.MelreVik.Hugs.Managers.Items.Item_v_1_11_R1;
import me.MelreVik.Hugs.Managers.Items.Item_v_1_12_R1;
import me.MelreVik.Hugs.Managers.Items.Item_v_1_13_R2;
import me.MelreVik.Hugs.Managers.Items.Item_v_1_9_R1;
import me.MelreVik.Hugs.Managers.Items.Item_v_1_9_R2;
import me.MelreVik.Hugs.Managers.Titles.TitleManager;
import me.MelreVik.Hugs.Managers.Titles.Title_v1_10_R1;
import me.MelreVik.Hugs.Managers.Titles.Title_v1_11_R1;
import me.MelreVik.Hugs.Managers.Titles.Title_v1_12_R1;
import me.MelreVik.Hugs.Managers.Titles.Title_v1_13_R2;
import me.MelreVik.Hugs.Managers.Titles.Title_v1_9_R1;
import me.MelreVik.Hugs.Managers.Titles.Title_v1_9_R2;
import me.MelreVik.Hugs.Managers.VerboseManager;
import me.MelreVik.Hugs.Utils.HolidayCheck;
import me.MelreVik.Hugs.Utils.Logger.LogUtils;
import me.MelreVik.Hugs.Utils.PluginUpdater;
import me.MelreVik.Hugs.Utils.Watermark;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * The Main class for Hugs - All plugin initializations and terminations begin or end from here.
 *
 */
public class HugPlugin extends JavaPlugin {

	/**
	 * Created only in registerCommands, so this stays null when setup fails; onDisable relies on
	 * initialSetupFailed to avoid touching it.
	 */
	private HugCommand hugCommand;
	private HugsCommand hugsCommand;

	/**
	 * These three are assigned only by versionCheck for an exactly matched supported package name,
	 * and remain null on 1.7, 1.8 or unsupported servers.
	 */
	private TitleManager titleManager;
	private ChatManager chatManager;
	private ItemManager itemManager;
	private FileManager fileManager;
	private PlayerDataManager playerDataManager;
	private VerboseManager verboseManager;
	private Watermark watermark;
	private HookManager hookManager;

	/**
	 * Set before disablePlugin so that onDisable, reached through the disable, skips the command
	 * and data shutdown steps.
	 */
	private boolean initialSetupFailed = false;

	/**
	 * On the failure path the holiday check never runs, so the watermark receives this NONE
	 * default.
	 */
	private Holidays.Overrides override = Holidays.Overrides.NONE;
	/**
	 * Filled only when the package name splits into at least four segments; otherwise it stays
	 * null.
	 */
	private String serverVersion;

	@Override
	public void onEnable() {
		// Must come first because the failure branch below already uses watermark and
		// verboseManager.
		registerClasses();

		if(!initialSetup()) {
			watermark.sendPluginPreEnableWatermark(override);
			// The flag must be set before disablePlugin so that onDisable sees it.
			initialSetupFailed = true;
			verboseManager.sendPluginFailure();
			getServer().getPluginManager().disablePlugin(this);
			return; // Stop the plugin because Hugs will not work with anything below 1.9
		}

		// Runs before the pre-enable watermark call, which reads the current override.
		HolidayCheck hc = new HolidayCheck(this);
		hc.checkForHoliday();

		watermark.sendPluginPreEnableWatermark(override);
		scheduleEvents();
		hookManager.checkHooks();
		if(getConfig().getBoolean(Settings.SHOW_HOOKS.getValue())) {
			hookManager.printHooks();
		}

		// File setup happens after hooks are checked and before any command or listener object is
		// built.
		fileManager.checkForAndCreateFiles();

		registerCommands();
		registerListeners();

		if(getConfig().getBoolean(Settings.STARTUP_VERBOSE_ENABLED.getValue())) {
			// The value is compared case-insensitively, so any value other than All or Informative
			// prints no settings.
			String setting = (getConfig().getString(Settings.STARTUP_VERBOSE_DISPLAY_SETTINGS.getValue()));
			if(setting.equalsIgnoreCase("All")) {
				verboseManager.sendFullConfigSettings();
			} else if(setting.equalsIgnoreCase("Informative")) {
				verboseManager.sendLightConfigSettings();
			}
		}

		if(getConfig().getBoolean(Settings.CHECK_FOR_UPDATES.getValue())) {
			PluginUpdater pluginUpdater = new PluginUpdater(this);
			pluginUpdater.checkForUpdate();
		}

		watermark.sendPluginEnableWatermark();
	}

	@Override
	public void onDisable() {
		if(!initialSetupFailed) {
			// If initial setup succeeded then run all the shutdown functions
			hugCommand.getInvinciblePlayers().clear();
			hugsCommand.getTyping().clear();
			hugsCommand.getConfirming().clear();

			if(getDataFolder().exists()) {
				// The cached data is first replaced with the file's contents and then written back
				// to the same file.
				reloadData();
				LogUtils.logInfo(LogUtils.getConsolePrefix() + "The plugin's data was reloaded.");
				saveData();
				LogUtils.logInfo(LogUtils.getConsolePrefix() + "The plugin's data was saved.");
			}
		}

		// This is sent even after a failed enable, because the watermark is built in
		// registerClasses before the version check.
		watermark.sendPluginDisableWatermark();
	}

	/**
	 * Only managers that do not depend on the server version are built here; the version-specific
	 * ones come from versionCheck.
	 */
	private void registerClasses() {
		// Managers
		fileManager = new FileManager(this);
		playerDataManager = new PlayerDataManager(this);
		verboseManager = new VerboseManager(this);
		watermark = new Watermark(this);
		hookManager = new HookManager(this);
	}

	private void registerCommands() {
		hugCommand = new HugCommand(this);
		hugsCommand = new HugsCommand(this);

		getCommand("hug").setExecutor(hugCommand);
		getCommand("hugs").setExecutor(hugsCommand);
	}

	private void registerListeners() {
		getServer().getPluginManager().registerEvents(new InventoryClickListener(this), this);
		getServer().getPluginManager().registerEvents(new ChatConfirmationListener(this), this);
		getServer().getPluginManager().registerEvents(new PassiveModeListener(this), this);
		getServer().getPluginManager().registerEvents(new InvincibilityListener(this), this);
		getServer().getPluginManager().registerEvents(new HugListener(this), this);
		getServer().getPluginManager().registerEvents(new JoinListener(this), this);
	}

	/**
	 * Returns the {@link HugCommand} instance. May be null if the plugin failed to enable.
	 * 
	 * @return This plugin's HugCommand instance
	 */
	public HugCommand getHugCommand() {
		return hugCommand;
	}

	/**
	 * Returns the {@link HugsCommand} instance. May be null if the plugin failed to enable.
	 * 
	 * @return This plugin's HugsCommand instance.
	 */
	public HugsCommand getHugsCommand() {
		return hugsCommand;
	}

	/**
	 * Checks if the server's version is supported and choose the appropriate manager accordingly.
	 * 
	 * @return True if no errors, false if errors.
	 */
	private boolean initialSetup() {
		// The cast holds because versionCheck only ever returns Version.Server constants.
		Version.Server version = (Version.Server) versionCheck();

		// 1.7, 1.8 and unknown servers all fail, and every other constant passes.
		if(version == Version.Server.NOT_SUPPORTED) {
			return false;
		} else if(version == Version.Server.VERSION1_7) {
			return false;
		} else if(version == Version.Server.VERSION1_8) {
			return false;
		}

		return true;
	}

	private Enum<Version.Server> versionCheck() {
		String version; // String that represents the server version being used

		try {
			// For example, a package named org.bukkit.craftbukkit.v1_12_R1 yields the segments
			// org, bukkit, craftbukkit, v1_12_R1, and index 3 gives v1_12_R1. A name with fewer
			// than four segments throws, the method returns NOT_SUPPORTED, and serverVersion stays
			// null.
			version = Bukkit.getServer().getClass().getPackage().getName();
			// Dots are swapped for commas because split takes a regular expression, in which an
			// unescaped dot matches any character.
			version = version.replace(".", ",");
			String[] versionArray = version.split(",");
			version = versionArray[3];
			serverVersion = version;
		} catch (ArrayIndexOutOfBoundsException exception) {
			return Version.Server.NOT_SUPPORTED;
		}

		// Supported revisions need an exact match; both 1.9 revisions return VERSION1_9 but each
		// gets its own implementations.
		if(version.equals("v1_13_R2")) {
			titleManager = new Title_v1_13_R2();
			chatManager = new Chat_v1_13_R2();
			itemManager = new Item_v_1_13_R2();
			return Version.Server.VERSION1_13;
		} else if(version.equals("v1_12_R1")) {
			titleManager = new Title_v1_12_R1();
			chatManager = new Chat_v1_12_R1();
			itemManager = new Item_v_1_12_R1();
			return Version.Server.VERSION1_12;
		} else if(version.equals("v1_11_R1")) {
			titleManager = new Title_v1_11_R1();
			chatManager = new Chat_v1_11_R1();
			itemManager = new Item_v_1_11_R1();
			return Version.Server.VERSION1_11;
		} else if(version.equals("v1_10_R1")) {
			titleManager = new Title_v1_10_R1();
			chatManager = new Chat_v1_10_R1();
			itemManager = new Item_v_1_10_R1();
			return Version.Server.VERSION1_10;
		} else if(version.equals("v1_9_R2")) {
			titleManager = new Title_v1_9_R2();
			chatManager = new Chat_v1_9_R2();
			itemManager = new Item_v_1_9_R2();
			return Version.Server.VERSION1_9;
		} else if(version.equals("v1_9_R1")) {
			titleManager = new Title_v1_9_R1();
			chatManager = new Chat_v1_9_R1();
			itemManager = new Item_v_1_9_R1();
			return Version.Server.VERSION1_9;
		} else if(version.contains("v1_8")) {
			return Version.Server.VERSION1_8;
		} else if(version.contains("v1_7")) {
			return Version.Server.VERSION1_7;
		}

		return Version.Server.NOT_SUPPORTED;
	}

	/**
	 * Reloads Hugs and prints settings to console (if configured).
	 * 
	 * @param sender
	 *            The command sender
	 */
	public void reload(CommandSender sender) {
		// The file check runs before reloadConfig, so the configuration is reloaded after any
		// missing files are handled.
		fileManager.checkForAndCreateFiles();
		reloadConfig();

		String senderName = "";

		if(sender instanceof ConsoleCommandSender) {
			// The console is shown by the name set in the configuration, while every other sender
			// appears under its own name.
			senderName = getConfig().getString(Settings.CONSOLE_NAME.getValue());
		} else {
			senderName = sender.getName();
		}

		verboseManager.logVerbose(senderName + " reloaded the configuration.", Type.INFO);

		if(getConfig().getBoolean(Settings.RELOAD_VERBOSE_ENABLED.getValue())) {
			// This follows the same All or Informative choice as at startup, driven by the
			// reload-specific settings.
			String setting = getConfig().getString(Settings.RELOAD_VERBOSE_DISPLAY_SETTINGS.getValue());

			if(setting.equalsIgnoreCase("All")) {
				verboseManager.sendFullConfigSettings();
			} else if(setting.equalsIgnoreCase("Informative")) {
				verboseManager.sendLightConfigSettings();
			}
		}
	}

	/**
	 * Schedules a repeating asynchronous task that tracks the time left until midnight.
	 */
	private void scheduleEvents() {
		// The result is the next calendar day at 00:00:00.000 in the default time zone. For
		// example, at 22:30 the target is 01:30 hours away, which is 5,400,000 ms.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, 1);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		// Calendar time set to midnight

		new BukkitRunnable() {
			// The first value is taken when the runnable is created and is recomputed on each run
			// against the fixed target c, so after that midnight it turns negative. The task runs
			// asynchronously every 1200 ticks with no initial delay.
			long millisTillMidnight = c.getTimeInMillis() - System.currentTimeMillis();
			@Override
			public void run() {
				if(millisTillMidnight <= 0) {}
				millisTillMidnight = c.getTimeInMillis() - System.currentTimeMillis();
			}
		}.runTaskTimerAsynchronously(this, 0L, 1200L);
	}

	/**
	 * Saves the data.yml file.
	 */
	public void saveData() {
		try {
			// This writes FileManager's cached data configuration to the data file's path; an
			// IOException is printed and not rethrown.
			getDataFile().save(getFileManager().getDataYMLFile());
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Reloads the data.yml file.
	 */
	public void reloadData() {
		try {
			// Any exception is caught and logged, and the previous cached data is left in place.
			setDataFile(YamlConfiguration.loadConfiguration(getFileManager().getDataYMLFile()));
		} catch (Exception ex) {
			LogUtils.logError(LogUtils.getConsoleErrorPrefix() + "An error occurred whilst loading the data file!");
			LogUtils.logError(LogUtils.getConsoleErrorPrefix() + "Printing stack trace:");
			ex.printStackTrace();
			LogUtils.logError(LogUtils.getConsoleErrorPrefix() + "End of stack trace.");
		}
	}

	/**
	 * Gets the current overriding holiday
	 * 
	 * @return The holiday engine override. If not overridden, the return value will be {@code NONE}
	 *         .
	 */
	public Holidays.Overrides getOverride() {
		return override;
	}

	/**
	 * @param override
	 *            Sets the holiday override
	 */
	public void setOverride(Holidays.Overrides override) {
		this.override = override;
	}

	/**
	 * Returns the {@link TitleManager} instance.
	 * 
	 * @return This plugin's TitleManager instance
	 */
	public TitleManager getTitleManager() {
		return titleManager;
	}

	/**
	 * Returns the {@link ChatManager} instance.
	 * 
	 * @return This plugin's ChatManager instance
	 */
	public ChatManager getChatManager() {
		return chatManager;
	}

	/**
	 * Returns the {@link FileManager} instance.
	 * 
	 * @return This plugin's FileManager instance.
	 */
	public FileManager getFileManager() {
		return fileManager;
	}

	/**
	 * Returns the {@link ItemManager} instance.
	 * 
	 * @return This plugin's ItemManager instance
	 */
	public ItemManager getItemManager() {
		return itemManager;
	}

	/**
	 * Returns the {@link VerboseManager} instance.
	 * 
	 * @return This plugin's VerboseManager instance
	 */
	public VerboseManager getVerboseManager() {
		return verboseManager;
	}

	/**
	 * Returns the {@link PlayerDataManager} instance.
	 * 
	 * @return This plugin's PlayerDataManager instance
	 */
	public PlayerDataManager getPlayerDataManager() {
		return playerDataManager;
	}

	/**
	 * Returns the contents of the data file.
	 *
	 * @return The data file
	 */
	public FileConfiguration getDataFile() {
		// The contents live in a FileManager field, so every holder of the FileManager sees the
		// same object that setDataFile replaces.
		return getFileManager().dataYMLFileData;
	}

	/**
	 * Sets the contents of the data file.
	 * 
	 * @param data
	 *            The config values for the data file
	 */
	private void setDataFile(FileConfiguration data) {
		getFileManager().dataYMLFileData = data;
	}

	/**
	 * Returns the language file.
	 * 
	 * @return The language file
	 */
	public FileConfiguration getLangFile() {
		// The language data is read straight from FileManager and is not refreshed by reloadData.
		return getFileManager().langYMLFileData;
	}

	/**
	 * Returns the version of the server as specified by CraftBukkit packages.
	 *
	 * @return The formatted version of the server. May be null if it could not be determined.
	 */
	public String getServerVersion() {
		// This is null when the package name could not be split into at least four segments.
		return this.serverVersion;
	}
}
