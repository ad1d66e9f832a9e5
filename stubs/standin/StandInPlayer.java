// Stand-in for the server's online player: prints what the player is shown as "[Name] ..." lines and holds the open inventory.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class StandInPlayer implements Player {
    protected final StandInServer server;
    private final String name;
    private final UUID id;
    private Inventory openInventory;

    public StandInPlayer(StandInServer server, String name) {
        this.server = server;
        this.name = name;
        this.id = StandInServer.offlineUUID(name);
    }

    @Override
    public UUID getUniqueId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isOp() {
        return server.isOp(id);
    }

    @Override
    public boolean hasPermission(String permission) {
        return server.hasPermission(this, permission);
    }

    @Override
    public void sendMessage(String message) {
        if (message != null) {
            show(message);
        }
    }

    /** Prints one line the player sees, colour codes stripped. */
    void show(String text) {
        server.print("[" + name + "] " + ChatColor.stripColor(text));
    }

    @Override
    public Spigot spigot() {
        return new Spigot() {
            @Override
            public void sendMessage(BaseComponent... components) {
                show(BaseComponent.toPlainText(components));
            }
        };
    }

    @Override
    public synchronized void openInventory(Inventory inventory) {
        if (openInventory != null) {
            closeInventory();
        }
        // Bukkit fires a cancellable InventoryOpenEvent before opening, which this stub skips, so
        // listeners can neither see nor block the opening.
        openInventory = inventory;
        show("opened " + describe(inventory));
    }

    @Override
    public synchronized void closeInventory() {
        if (openInventory == null) {
            return;
        }
        Inventory closed = openInventory;
        openInventory = null;
        server.getPluginManager().callEvent(new InventoryCloseEvent(this, closed));
        show("closed \"" + closed.getTitle() + "\"");
    }

    @Override
    public synchronized void updateInventory() {
        if (openInventory != null) {
            show("updated " + describe(openInventory));
        }
    }

    /** The inventory the player has open, or null. */
    public synchronized Inventory currentInventory() {
        return openInventory;
    }

    /** "title": 0=name, 13=name (head of owner), ... for every filled slot. */
    private static String describe(Inventory inventory) {
        List<String> slots = new ArrayList<>();
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item == null) {
                continue;
            }
            ItemMeta meta = item.getItemMeta();
            String text = slot + "=" + (meta.hasDisplayName() ? meta.getDisplayName() : item.getType().name());
            if (meta instanceof StandInSkullMeta && ((StandInSkullMeta) meta).hasOwner()) {
                text += " (head of " + ((StandInSkullMeta) meta).describeOwner() + ")";
            }
            slots.add(text);
        }
        return "\"" + inventory.getTitle() + "\": " + (slots.isEmpty() ? "(empty)" : String.join(", ", slots));
    }
}
