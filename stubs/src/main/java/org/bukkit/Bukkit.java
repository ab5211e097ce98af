// Stand-in for Paper's Bukkit
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
    public static final List<Entity> entities = new ArrayList<>();
    private static final BukkitScheduler scheduler = new BukkitScheduler();
    private static final PluginManager pluginManager = new PluginManager();
    private static final ScoreboardManager scoreboardManager = new ScoreboardManager();

    public static BukkitScheduler getScheduler() { return scheduler; }
    public static PluginManager getPluginManager() { return pluginManager; }
    public static ScoreboardManager getScoreboardManager() { return scoreboardManager; }

    public static List<Player> getOnlinePlayers() {
        return entities.stream().filter(Player.class::isInstance).map(Player.class::cast).toList();
    }
}
