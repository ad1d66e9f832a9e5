// Stand-in for the Bukkit API's BukkitScheduler: tasks run on the main thread by server ticks (20 a second) or on a thread pool.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
    /** On the main thread on the next tick. */
    BukkitTask runTask(Plugin plugin, Runnable task);

    /** On the main thread after delay ticks (at least one). */
    BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay);

    /** On another thread, now. */
    BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task);

    /** On another thread after delay ticks (now for 0), then every period ticks until cancelled. */
    BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period);

    void cancelTasks(Plugin plugin);
}
