// Stand-in for the Minecraft server: loads the plug-in from plugin.yml, runs the line language, prints what happens.
// Each version's org.bukkit.craftbukkit.<v>.CraftServer extends it; version "none" uses this class itself.
package standin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.UnsafeValues;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Drives one plug-in with no game behind it. start enables PlaceholderAPI when asked, then the
 * plug-in that plugin.yml names. run turns one text line into a command or an event and then waits
 * for the asynchronous tasks that line started. Everything logged or printed is kept for getOutput
 * and also written to standard output.
 */
public class StandInServer implements Server {
    private final List<String> output = new ArrayList<>();
    private final Logger logger = Logger.getAnonymousLogger();
    private final StandInPluginManager pluginManager = new StandInPluginManager(this);
    private final StandInScheduler scheduler = new StandInScheduler(this);
    private final StandInConsole console = new StandInConsole(this);
    private final StandInUnsafe unsafe = new StandInUnsafe();
    private final ExecutorService chatThread = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Stand-in chat thread");
        thread.setDaemon(true);
        return thread;
    });
    private final Map<String, StandInPlayer> online = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<UUID, String> knownNames = new ConcurrentHashMap<>();
    private final Set<UUID> ops = ConcurrentHashMap.newKeySet();
    private final Map<String, PluginCommand> commands = new ConcurrentHashMap<>();
    private String version;
    private File folder;
    private boolean running;

    public StandInServer() {
        logger.setUseParentHandlers(false);
        logger.setLevel(Level.INFO);
        logger.addHandler(new Handler() {
            private final SimpleFormatter formatter = new SimpleFormatter();

            @Override
            public void publish(LogRecord record) {
                print("[" + record.getLevel().getName() + "] " + formatter.formatMessage(record));
                if (record.getThrown() != null) {
                    record.getThrown().printStackTrace();
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
    }

    /**
     * Starts a server of the version ("v1_13_R2", ..., "v1_8_R3", or "none" for a server class whose package names
     * no version) in the folder, optionally with PlaceholderAPI, and enables the plug-in of plugin.yml on the class
     * path with its data in folder/plugins/(name). A stand-in server still running is shut down first.
     */
    public static StandInServer start(String version, File folder, boolean placeholderAPI) {
        if (Bukkit.getServer() instanceof StandInServer) {
            ((StandInServer) Bukkit.getServer()).shutdown();
        }
        StandInServer server;
        if (version.equals("none")) {
            server = new StandInServer();
        } else {
            try {
                server = Class.forName("org.bukkit.craftbukkit." + version + ".CraftServer")
                        .asSubclass(StandInServer.class).getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("No stand-in server for version " + version, e);
            }
        }
        server.version = version;
        server.folder = folder.getAbsoluteFile();
        server.running = true;
        Bukkit.setServer(server);
        if (placeholderAPI) {
            PlaceholderAPIPlugin papi = new PlaceholderAPIPlugin();
            papi.init(server, new PluginDescriptionFile("PlaceholderAPI", "1.0-stand-in", PlaceholderAPIPlugin.class.getName()),
                    new File(server.folder, "plugins" + File.separator + "PlaceholderAPI"));
            server.pluginManager.addPlugin(papi);
            server.pluginManager.enablePlugin(papi);
        }
        server.loadPlugin();
        server.scheduler.awaitAsync(60);
        return server;
    }

    private void loadPlugin() {
        URL url = StandInServer.class.getClassLoader().getResource("plugin.yml");
        if (url == null) {
            throw new IllegalStateException("No plugin.yml on the class path");
        }
        PluginDescriptionFile description;
        try (InputStream in = url.openStream()) {
            description = new PluginDescriptionFile(in);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + url, e);
        }
        JavaPlugin plugin;
        try {
            plugin = Class.forName(description.getMain()).asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load main class " + description.getMain(), e);
        }
        plugin.init(this, description, new File(folder, "plugins" + File.separator + description.getName()));
        // Only each command's own name from plugin.yml becomes a key here; its aliases are not
        // registered, unlike Bukkit, which maps them to the same command.
        for (Map.Entry<String, Map<String, Object>> entry : description.getCommands().entrySet()) {
            commands.put(entry.getKey().toLowerCase(Locale.ROOT), new PluginCommand(plugin));
        }
        pluginManager.addPlugin(plugin);
        pluginManager.enablePlugin(plugin);
    }

    /** Prints a line: kept for getOutput and echoed to standard output. */
    public void print(String line) {
        synchronized (output) {
            output.add(line);
            System.out.println(line);
        }
    }

    /** Every line printed so far. */
    public List<String> getOutput() {
        synchronized (output) {
            return new ArrayList<>(output);
        }
    }

    /** Handles one line of the line language; returns once the asynchronous tasks it started have finished. */
    public void run(String line) {
        String trimmed = line.trim();
        if (trimmed.isEmpty()) {
            return;
        }
        String[] words = trimmed.split("\\s+", 3);
        String action = words[0].toLowerCase(Locale.ROOT);
        switch (action) {
            case "stop":
                shutdown();
                return;
            case "join":
            case "op":
                if (words.length != 2) {
                    print("error: usage: " + action + " <name>");
                } else if (action.equals("join")) {
                    join(words[1]);
                } else {
                    String name = knownName(words[1]);
                    ops.add(offlineUUID(name));
                    console.sendMessage("Made " + name + " a server operator");
                }
                break;
            case "chat":
            case "click":
            case "rightclick":
            case "hit":
            case "papi":
                if (words.length != 3) {
                    print("error: usage: " + action + (action.equals("click") ? " <name> <slot>"
                            : action.equals("chat") || action.equals("papi") ? " <name> <text>" : " <name> <target>"));
                } else {
                    StandInPlayer player = onlinePlayer(words[1]);
                    if (player != null) {
                        act(action, player, words[2]);
                    }
                }
                break;
            case "close":
                if (words.length != 2) {
                    print("error: usage: close <name>");
                } else {
                    close(onlinePlayer(words[1]));
                }
                break;
            default:
                dispatchCommand(console, trimmed);
        }
        awaitAsync();
    }

    private void act(String action, StandInPlayer player, String argument) {
        switch (action) {
            case "chat":
                if (argument.startsWith("/")) {
                    dispatchCommand(player, argument.substring(1));
                } else {
                    chat(player, argument);
                }
                break;
            case "click":
                click(player, argument);
                break;
            case "papi":
                if (!pluginManager.isPluginEnabled("PlaceholderAPI")) {
                    print("error: PlaceholderAPI is not on this server (start it with --placeholderapi)");
                } else {
                    print("papi: " + PlaceholderAPI.setPlaceholders(player, argument));
                }
                break;
            default:
                StandInPlayer target = onlinePlayer(argument.trim());
                if (target == null) {
                    break;
                }
                if (action.equals("rightclick")) {
                    pluginManager.callEvent(new PlayerInteractEntityEvent(player, target, EquipmentSlot.HAND));
                    pluginManager.callEvent(new PlayerInteractEntityEvent(player, target, EquipmentSlot.OFF_HAND));
                } else {
                    EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(player, target);
                    pluginManager.callEvent(event);
                    print("hit " + target.getName() + ": " + (event.isCancelled() ? "cancelled" : "not cancelled"));
                }
        }
    }

    private void join(String name) {
        if (getPlayerExact(name) != null) {
            print("error: " + name + " is already online");
            return;
        }
        StandInPlayer player = newPlayer(name);
        online.put(name.toLowerCase(Locale.ROOT), player);
        knownNames.put(player.getUniqueId(), name);
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }

    /** A player of this version's CraftPlayer class, or a plain stand-in player where the version has none. */
    private StandInPlayer newPlayer(String name) {
        try {
            return Class.forName("org.bukkit.craftbukkit." + version + ".entity.CraftPlayer").asSubclass(StandInPlayer.class)
                    .getConstructor(StandInServer.class, String.class).newInstance(this, name);
        } catch (ClassNotFoundException e) {
            return new StandInPlayer(this, name);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Fires the chat event off the main thread, as a server does, and shows the line unless it was cancelled. */
    private void chat(StandInPlayer player, String text) {
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
        try {
            chatThread.submit(() -> pluginManager.callEvent(event)).get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return;
        } catch (ExecutionException e) {
            throw new IllegalStateException(e.getCause());
        }
        if (!event.isCancelled()) {
            // The shown line ignores any format a listener set on the event and uses getName,
            // whereas a Bukkit server builds the chat line from the event's format and the
            // player's display name.
            print("<" + player.getName() + "> " + event.getMessage());
        }
    }

    private void click(StandInPlayer player, String slotText) {
        Inventory inventory = player.currentInventory();
        int slot;
        try {
            slot = Integer.parseInt(slotText.trim());
        } catch (NumberFormatException e) {
            print("error: not a slot number: " + slotText);
            return;
        }
        if (inventory == null) {
            print("error: " + player.getName() + " has no inventory open");
        } else if (slot < 0 || slot >= inventory.getSize()) {
            print("error: slot " + slot + " is outside \"" + inventory.getTitle() + "\" (size " + inventory.getSize() + ")");
        } else {
            pluginManager.callEvent(new InventoryClickEvent(inventory, player, slot));
        }
    }

    private void close(StandInPlayer player) {
        if (player != null && player.currentInventory() == null) {
            print("error: " + player.getName() + " has no inventory open");
        } else if (player != null) {
            player.closeInventory();
        }
    }

    private StandInPlayer onlinePlayer(String name) {
        StandInPlayer player = online.get(name.toLowerCase(Locale.ROOT));
        if (player == null) {
            print("error: no player named " + name + " is online");
        }
        return player;
    }

    /** Runs a command line (without its slash) as the sender: a plug-in command, or an unknown-command message. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        String label = words[0].startsWith("/") ? words[0].substring(1) : words[0];
        PluginCommand command = commands.get(label.toLowerCase(Locale.ROOT));
        if (command == null) {
            sender.sendMessage("Unknown command: " + label);
            return false;
        }
        String[] args = new String[words.length - 1];
        System.arraycopy(words, 1, args, 0, args.length);
        return command.execute(sender, label, args);
    }

    /** Runs the given number of server ticks, waiting after each for the asynchronous tasks it started. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            scheduler.tick();
            awaitAsync();
        }
    }

    /** One tick without waiting (the real-time loop of Main). */
    void tickOnce() {
        scheduler.tick();
    }

    private void awaitAsync() {
        if (!scheduler.awaitAsync(60)) {
            logger.warning("Asynchronous tasks are still running after 60 seconds");
        }
    }

    /** Like "stop" without exiting: disables the plug-ins, stops the scheduler and resets Bukkit's server. */
    public void shutdown() {
        if (!running) {
            return;
        }
        running = false;
        List<Plugin> plugins = pluginManager.getPlugins();
        Collections.reverse(plugins);
        for (Plugin plugin : plugins) {
            pluginManager.disablePlugin(plugin);
            JavaPlugin.unload((JavaPlugin) plugin);
        }
        scheduler.shutdown();
        chatThread.shutdownNow();
        if (Bukkit.getServer() == this) {
            Bukkit.setServer(null);
        }
    }

    /** The UUID an offline-mode server gives a name. */
    public static UUID offlineUUID(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    boolean isOp(UUID id) {
        return ops.contains(id);
    }

    /** Ops hold every permission; others get the plug-ins' defaults for it, and nothing it has no default for. */
    boolean hasPermission(StandInPlayer player, String node) {
        // Ops get every node here, even one whose default is FALSE or NOT_OP, which Bukkit would
        // deny them. For other players only permissions declared in the plug-ins' descriptions are
        // checked, not ones added through Bukkit's plugin manager at run time.
        if (player.isOp()) {
            return true;
        }
        for (Plugin plugin : pluginManager.getPlugins()) {
            for (Permission permission : plugin.getDescription().getPermissions()) {
                if (permission.getName().equalsIgnoreCase(node)) {
                    return permission.getDefault().getValue(false);
                }
            }
        }
        return false;
    }

    @Override
    public StandInPluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public StandInScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public Player getPlayer(UUID id) {
        for (Player player : getOnlinePlayers()) {
            if (player.getUniqueId().equals(id)) {
                return player;
            }
        }
        return null;
    }

    @Override
    public Player getPlayerExact(String name) {
        return online.get(name.toLowerCase(Locale.ROOT));
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        synchronized (online) {
            return Collections.unmodifiableList(new ArrayList<>(online.values()));
        }
    }

    @Override
    public OfflinePlayer getOfflinePlayer(UUID id) {
        Player player = getPlayer(id);
        return player != null ? player : new StandInOfflinePlayer(id, knownNames.get(id));
    }

    @Override
    public OfflinePlayer getOfflinePlayer(String name) {
        Player player = getPlayerExact(name);
        if (player != null) {
            return player;
        }
        String known = knownName(name);
        // The UUID is always the offline-mode one, as on an offline-mode server; no profile lookup
        // takes place.
        return new StandInOfflinePlayer(offlineUUID(known), known);
    }

    /** The name as a player who joined spelt it (names ignore case), else as given. */
    private String knownName(String name) {
        for (String known : knownNames.values()) {
            if (known.equalsIgnoreCase(name)) {
                return known;
            }
        }
        return name;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // The owner argument is ignored here, whereas Bukkit's inventory keeps it as its holder.
        return new StandInInventory(size, title);
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase(Locale.ROOT));
    }

    @Override
    public UnsafeValues getUnsafe() {
        return unsafe;
    }
}
