// Stand-in for the Bukkit API (not the real server): runs repeating tasks as the stand-in server's ticks advance.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

import java.util.ArrayList;
import java.util.List;

public class BukkitScheduler {
    private static final class Task {
        final Runnable runnable;
        final long period;
        long next;

        Task(Runnable runnable, long next, long period) {
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }
    }

    private final List<Task> tasks = new ArrayList<>();
    private long tick;

    /** A delay of zero runs the task on the next tick, then once every period. */
    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable runnable, long delay, long period) {
        tasks.add(new Task(runnable, tick + Math.max(delay, 1), Math.max(period, 1)));
        return tasks.size();
    }

    public void advance(long ticks) {
        for (long end = tick + ticks; tick < end; ) {
            tick++;
            for (Task task : tasks) {
                if (task.next == tick) {
                    task.next += task.period;
                    task.runnable.run();
                }
            }
        }
    }
}
