// Stand-in for the server's UnsafeValues: applies raw NBT text to an item by recording it on the stack.
package standin;

import org.bukkit.UnsafeValues;
import org.bukkit.inventory.ItemStack;

public class StandInUnsafe implements UnsafeValues {
    @Override
    public ItemStack modifyItemStack(ItemStack stack, String arguments) {
        stack.setStandInTag(arguments);
        return stack;
    }
}
