package org.example.ckzb.ckzbHideMe;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Runs on an async timer, but each player's target lookup and action bar send are handed to the
 * main thread through runTask. The cooldown map is therefore read and written only on the main
 * thread.
 */
public class ActionBarTask extends BukkitRunnable {
    private final CkzbHideMe plugin;

    public ActionBarTask(CkzbHideMe plugin) {
        this.plugin = plugin;
    }

    @Override
    public void run() {
        // 1. Этот цикл работает асинхронно (в стороне от сервера)
        for (Player player : Bukkit.getOnlinePlayers()) {

            // 2. Просим главный поток проверить прицел (это быстро)
            Bukkit.getScheduler().runTask(plugin, () -> {
                // Looks for an entity up to 15 blocks along the player's view.
                Entity target = player.getTargetEntity(15, false);

                if (target instanceof Player targetPlayer && plugin.canShowActionBar(player)) {
                    plugin.updateActionBarCooldown(player);
                    // 3. Отправляем сообщение игроку из главного потока
                    plugin.sendPlayerActionBar(player, targetPlayer);
                }
            });
        }
    }
}
