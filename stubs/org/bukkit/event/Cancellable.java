// Stand-in for the Bukkit API's Cancellable: an event a listener can cancel.
package org.bukkit.event;

public interface Cancellable {
    boolean isCancelled();

    void setCancelled(boolean cancel);
}
