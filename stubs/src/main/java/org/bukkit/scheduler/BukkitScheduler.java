// Stand-in for Paper's BukkitScheduler: tasks run as the console advances ticks
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final List<BukkitTask> tasks = new ArrayList<>();
    private long currentTick;

    public BukkitTask runTask(JavaPlugin plugin, Runnable task) { return runTaskTimer(plugin, task, 0, 0); }

    public BukkitTask runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        BukkitTask scheduled = new BukkitTask(task, currentTick + delay, period);
        tasks.add(scheduled);
        return scheduled;
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            currentTick++;
            // Задачи, поставленные во время тика, ждут следующего
            for (BukkitTask task : List.copyOf(tasks)) {
                if (!task.cancelled && task.nextRun <= currentTick) {
                    task.runnable.run();
                    task.nextRun += task.period;
                    // A period of zero or less makes a one-shot task here; Paper's timer treats
                    // zero as every tick.
                    task.cancelled |= task.period <= 0;
                }
            }
            tasks.removeIf(task -> task.cancelled);
        }
    }
}
