package org.example.ckzb.ckzbHideMe;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Tameable;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

/**
 * Keeps one team per key in the colors section of config.yml, named ckzb_ plus the key, setting
 * each team's tab color, prefix and name-tag visibility from the config. Players join the team for
 * the color key stored for them, and a separate ckzb_pets team, filled by a repeating main-thread
 * task, holds tamed animals near players so their name tags stay visible. setupTeams runs again on
 * reload after cleanup; it reuses existing teams and restarts the pet task.
 */
public class NameManager {
    private final CkzbHideMe plugin;
    private final Scoreboard scoreboard;
    private BukkitTask petTask;

    public NameManager(CkzbHideMe plugin) {
        this.plugin = plugin;
        // Teams go on the main scoreboard, the one players see unless another scoreboard is
        // assigned to them.
        this.scoreboard = Bukkit.getScoreboardManager().getMainScoreboard();
        setupTeams();
    }

    public void setupTeams() {
        // Проверяем настройку hide-head-names из config.yml
        boolean hideHeads = plugin.getConfig().getBoolean("features.hide-head-names");
        boolean changeTabColor = plugin.getConfig().getBoolean("features.change-tab-color", true);

        // Создаем команды для каждого цвета
        for (String colorKey : plugin.getConfig().getConfigurationSection("colors").getKeys(false)) {
            String teamName = "ckzb_" + colorKey;
            Team team = scoreboard.getTeam(teamName);
            if (team == null) {
                team = scoreboard.registerNewTeam(teamName);
            }

            // --- БЛОК ЦВЕТНОГО НИКА В ТАБЕ ---
            if (changeTabColor) {
                // 1. Получаем код из конфига (напр. "&4")
                String colorCode = plugin.getConfig().getString("colors." + colorKey, "&f");

                // 2. Вытягиваем из строки только ФИНАЛЬНЫЙ цвет (напр. "&4") для стандартной функции setColor
                ChatColor baseColor = ChatColor.WHITE;
                // Scans every &x pair and keeps the last one that is a color, skipping formats
                // such as &l; e.g. "&4&l" ends as DARK_RED, and a string with no color code stays
                // WHITE. The bound stops one short of the end so i + 1 stays in range.
                for (int i = 0; i < colorCode.length() - 1; i++) {
                    if (colorCode.charAt(i) == '&') {
                        ChatColor parsed = ChatColor.getByChar(colorCode.charAt(i + 1));
                        if (parsed != null && parsed.isColor()) {
                            baseColor = parsed;
                        }
                    }
                }

                // 3. Ставим базовый цвет команды
                team.setColor(baseColor);

                // 4. Ставим префикс с полным цветовым кодом из конфига
                team.setPrefix(ChatColor.translateAlternateColorCodes('&', colorCode));
            } else {
                team.setColor(ChatColor.WHITE);
                team.setPrefix("");
            }

            // --- БЛОК СКРЫТИЯ НАД ГОЛОВОЙ ---
            if (hideHeads) {
                team.setOption(Team.Option.NAME_TAG_VISIBILITY, Team.OptionStatus.NEVER);
            } else {
                team.setOption(Team.Option.NAME_TAG_VISIBILITY, Team.OptionStatus.ALWAYS);
            }
        }

        // Создаем и настраиваем команду для питомцев
        Team petTeam = scoreboard.getTeam("ckzb_pets");
        if (petTeam == null) {
            petTeam = scoreboard.registerNewTeam("ckzb_pets");
        }
        // Имена питомцев всегда видны
        petTeam.setOption(Team.Option.NAME_TAG_VISIBILITY, Team.OptionStatus.ALWAYS);

        // Запускаем периодическое обновление принадлежности питомцев
        startPetFixTask();
    }

    public void updatePlayer(Player player) {
        String uuid = player.getUniqueId().toString();
        String colorKey = plugin.getPlayerColor(uuid); // из нашего data.yml
        Team team = scoreboard.getTeam("ckzb_" + colorKey);

        if (team != null) {
            // Teams hold player names; a player whose stored key has no team is left as is, and
            // adding to a team moves the name out of any other team on this scoreboard.
            team.addEntry(player.getName());
        }
    }

    public void updateAllPlayers() {
        for (Player player : Bukkit.getOnlinePlayers()) {
            updatePlayer(player);
        }
    }

    private void startPetFixTask() {
        if (petTask != null) petTask.cancel();

        // Раз в 3 секунды (60 тиков) проверяем питомцев рядом с игроками
        petTask = Bukkit.getScheduler().runTaskTimer(plugin, () -> {
            Team petTeam = scoreboard.getTeam("ckzb_pets");
            if (petTeam == null) return;

            for (Player player : Bukkit.getOnlinePlayers()) {
                // Перебираем все сущности поблизости
                for (Entity entity : player.getNearbyEntities(32, 32, 32)) {
                    if (entity instanceof Tameable tameable) {
                        if (tameable.isTamed()) {
                            String uuid = entity.getUniqueId().toString();
                            // Pets are added by UUID string, the entry form used for non-player
                            // entities; entries are never removed here, so the team only grows
                            // until cleanup.
                            if (!petTeam.hasEntry(uuid)) {
                                petTeam.addEntry(uuid);
                            }
                        }
                    }
                }
            }
        }, 0L, 60L);
    }

    public void cleanup() {
        if (petTask != null) petTask.cancel();
        for (String colorKey : plugin.getConfig().getConfigurationSection("colors").getKeys(false)) {
            Team team = scoreboard.getTeam("ckzb_" + colorKey);
            // Unregistering drops the team and all its entries, which is why reloadPlugin calls
            // updateAllPlayers after setupTeams.
            if (team != null) team.unregister();
        }
        Team petTeam = scoreboard.getTeam("ckzb_pets");
        if (petTeam != null) petTeam.unregister();
    }
}
