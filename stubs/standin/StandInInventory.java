// Stand-in for the server's inventory made by createInventory: a titled array of slots, rows of nine.
package standin;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class StandInInventory implements Inventory {
    private final String title;
    private final ItemStack[] items;

    public StandInInventory(int size, String title) {
        if (size <= 0 || size % 9 != 0) {
            throw new IllegalArgumentException("An inventory's size must be a positive multiple of 9, not " + size);
        }
        this.title = title == null ? "Chest" : title;
        this.items = new ItemStack[size];
    }

    @Override
    public int getSize() {
        return items.length;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public synchronized ItemStack getItem(int index) {
        return items[index];
    }

    @Override
    public synchronized void setItem(int index, ItemStack item) {
        items[index] = item;
    }
}
