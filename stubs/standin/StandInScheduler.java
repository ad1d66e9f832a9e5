// Stand-in for the server's scheduler: synchronous tasks run on server ticks, asynchronous ones on a thread pool.
package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * Time moves only when tick() is called: each call runs the due synchronous tasks on the calling
 * thread, ordered by due tick and then by id, and hands due asynchronous tasks to the pool.
 * asyncRunning counts the pool's unfinished tasks under the lock, so awaitAsync can block until
 * they are done.
 */
public class StandInScheduler implements BukkitScheduler {
    private final StandInServer server;
    private final AtomicInteger ids = new AtomicInteger();
    private final AtomicInteger threads = new AtomicInteger();
    private final ExecutorService pool = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "Stand-in async task " + threads.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    });
    private final Map<Integer, Task> tasks = new ConcurrentHashMap<>();
    /** Guards currentTick, the due ticks and asyncRunning. */
    private final Object lock = new Object();
    private long currentTick;
    private int asyncRunning;

    private final class Task implements BukkitTask {
        final int id = ids.incrementAndGet();
        final Plugin owner;
        final Runnable runnable;
        final boolean sync;
        final long period;
        long nextRun;
        volatile boolean cancelled;

        Task(Plugin owner, Runnable runnable, boolean sync, long period) {
            this.owner = owner;
            this.runnable = runnable;
            this.sync = sync;
            this.period = period;
        }

        @Override
        public int getTaskId() {
            return id;
        }

        @Override
        public void cancel() {
            cancelled = true;
            tasks.remove(id);
        }

        void runLogged() {
            try {
                runnable.run();
            } catch (Throwable t) {
                server.getLogger().log(Level.WARNING, "Task #" + id + " for " + owner.getDescription().getFullName()
                        + " generated an exception", t);
            }
        }
    }

    StandInScheduler(StandInServer server) {
        this.server = server;
    }

    private BukkitTask schedule(Plugin plugin, Runnable runnable, boolean sync, long delay, long period) {
        if (plugin == null || runnable == null) {
            throw new IllegalArgumentException("Plugin and task cannot be null");
        }
        Task task = new Task(plugin, runnable, sync, period);
        synchronized (lock) {
            tasks.put(task.id, task);
            if (!sync && delay <= 0) {
                startAsync(task);
                task.nextRun = currentTick + period;
                if (period <= 0) {
                    tasks.remove(task.id);
                }
            } else {
                task.nextRun = currentTick + Math.max(1, delay);
            }
        }
        return task;
    }

    /** Called with lock held. */
    private void startAsync(Task task) {
        asyncRunning++;
        pool.execute(() -> {
            try {
                if (!task.cancelled) {
                    task.runLogged();
                }
            } finally {
                synchronized (lock) {
                    asyncRunning--;
                    lock.notifyAll();
                }
            }
        });
    }

    /** One server tick: runs the synchronous tasks due now and starts the asynchronous ones. */
    void tick() {
        List<Task> due = new ArrayList<>();
        synchronized (lock) {
            currentTick++;
            for (Task task : tasks.values()) {
                if (!task.cancelled && task.nextRun <= currentTick) {
                    due.add(task);
                }
            }
            due.sort(Comparator.comparingLong((Task task) -> task.nextRun).thenComparingInt(task -> task.id));
            for (Task task : due) {
                if (task.period > 0) {
                    task.nextRun = currentTick + task.period;
                } else {
                    tasks.remove(task.id);
                }
                if (!task.sync) {
                    startAsync(task);
                }
            }
        }
        for (Task task : due) {
            if (task.sync && !task.cancelled) {
                task.runLogged();
            }
        }
    }

    /** Waits (at most the given seconds) until no asynchronous task is running; false on time-out. */
    boolean awaitAsync(long seconds) {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds);
        synchronized (lock) {
            while (asyncRunning > 0) {
                long left = end - System.nanoTime();
                if (left <= 0) {
                    return false;
                }
                try {
                    TimeUnit.NANOSECONDS.timedWait(lock, left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return false;
                }
            }
        }
        return true;
    }

    void shutdown() {
        for (Task task : tasks.values()) {
            task.cancel();
        }
        awaitAsync(5);
        pool.shutdownNow();
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return schedule(plugin, task, true, 0, 0);
    }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, true, delay, 0);
    }

    @Override
    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        return schedule(plugin, task, false, 0, 0);
    }

    @Override
    public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) {
        // A period of 0 or less makes a task that runs once here, whereas CraftBukkit's timer
        // methods treat a period of 0 as 1 and repeat the task every tick.
        return schedule(plugin, task, false, delay, period);
    }

    @Override
    public void cancelTasks(Plugin plugin) {
        for (Task task : tasks.values()) {
            if (task.owner == plugin) {
                task.cancel();
            }
        }
    }
}
