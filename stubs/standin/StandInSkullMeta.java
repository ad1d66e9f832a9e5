// Stand-in for the server's skull meta: a player head's owner, set by name or by player.
package standin;

import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.bukkit.inventory.meta.SkullMeta;

public class StandInSkullMeta extends StandInItemMeta implements SkullMeta {
    private String ownerName;
    private UUID ownerId;

    @Override
    public boolean hasOwner() {
        return ownerName != null || ownerId != null;
    }

    @Override
    public boolean setOwner(String owner) {
        this.ownerName = owner;
        this.ownerId = null;
        return true;
    }

    @Override
    public boolean setOwningPlayer(OfflinePlayer owner) {
        this.ownerId = owner == null ? null : owner.getUniqueId();
        this.ownerName = owner == null ? null : owner.getName();
        return true;
    }

    /** The owner's name, or its UUID when the name is unknown, or null. */
    public String describeOwner() {
        return ownerName != null ? ownerName : ownerId != null ? ownerId.toString() : null;
    }

    @Override
    public StandInSkullMeta clone() {
        return (StandInSkullMeta) super.clone();
    }
}
