/*
 * Acts as the plugin's central object: on enable it loads config.yml and data.yml, builds the
 * language and name managers, hooks PlaceholderAPI when present, wires the command and event
 * handlers and starts the hover watcher. Per-player color keys live in data.yml under
 * players.<uuid>, and the action-bar rendering maps them through the colors section of config.yml.
 * One cooldown map gates action-bar messages for both the hover task and the click handler, and
 * reloadPlugin rebuilds teams and restarts the timer in a fixed order.
 */
package org.example.ckzb.ckzbHideMe;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.clip.placeholderapi.PlaceholderAPI;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

public final class CkzbHideMe extends JavaPlugin {

    private static CkzbHideMe instance;
    private File dataFile;
    private FileConfiguration dataConfig;
    private NameManager nameManager;
    private LanguageManager languageManager;
    private boolean hasPAPI = false;
    private BukkitTask actionBarTask;
    /**
     * Maps a viewer's UUID to the millisecond time of their last action-bar message; entries are
     * dropped on quit and all cleared on reload.
     */
    private final Map<UUID, Long> actionbarCooldowns = new HashMap<>();

    @Override
    public void onEnable() {
        instance = this;

        // 1. Загружаем конфиг и файл данных из папки плагина
        saveDefaultConfig();
        // Must run before any color lookup, because getPlayerColor reads dataConfig, which stays
        // null until this call.
        setupDataFile();

        // 1. Загружаем языки
        languageManager = new LanguageManager(this);

        // 2. Инициализируем менеджеры
        nameManager = new NameManager(this);

        // 3. Проверка PlaceholderAPI
        if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
            // Read by sendPlayerActionBar so PlaceholderAPI is only called when that plugin is
            // present.
            hasPAPI = true;
            new CkzbExpansion(this).register();
            getLogger().info("PlaceholderAPI ✅");
        }

        // 4. Регистрация команд
        CommandManager cmdManager = new CommandManager(this);
        getCommand("ckzb").setExecutor(cmdManager);
        getCommand("ckzb").setTabCompleter(cmdManager);

        // 5. Регистрация событий
        getServer().getPluginManager().registerEvents(new EventListener(this), this);

        startActionBarTask();

        getLogger().info("ckzbHideMe ✅. Author: hideme_dev");
    }

    @Override
    public void onDisable() {
        if (nameManager != null) {
            nameManager.cleanup();
        }
        if (actionBarTask != null) actionBarTask.cancel();
        getLogger().info("ckzbHideMe ❌.");
    }

    private void setupDataFile() {
        // Путь: папка плагина/data.yml
        dataFile = new File(getDataFolder(), "data.yml");

        if (!dataFile.exists()) {
            try {
                dataFile.createNewFile();
            } catch (IOException e) {
                getLogger().severe("Failed to create data.yml");
            }
        }
        dataConfig = YamlConfiguration.loadConfiguration(dataFile);
    }

    public void reloadPlugin() {
        reloadConfig();
        languageManager.loadLanguage();
        // Order matters: cleanup unregisters the ckzb_ teams and cancels the pet task, setupTeams
        // recreates them from the reloaded config, and updateAllPlayers re-adds every online
        // player because the recreated teams start empty.
        nameManager.cleanup(); // Удаляем старые команды
        nameManager.setupTeams(); // Создаем новые
        nameManager.updateAllPlayers(); // Распределяем игроков по командам

        actionbarCooldowns.clear(); // Очищаем кулдауны всех игроков
        // Restarting also cancels a running watcher when the feature was switched off or the
        // trigger changed away from hover.
        startActionBarTask(); // Перезапускаем таймер
    }

    private void startActionBarTask() {
        if (actionBarTask != null) {
            actionBarTask.cancel();
        }

        // 1. Выбираем ватчер, только если фича включена и триггер стоит на HOVER
        if (getConfig().getBoolean("features.show-actionbar-names") &&
                getConfig().getString("features.actionbar-trigger", "hover").equalsIgnoreCase("hover")) {

            // Запускаем с интервалом 5 тиков (4 раза в секунду)
            actionBarTask = new ActionBarTask(this).runTaskTimerAsynchronously(this, 0L, 5L);
        }
    }
    public boolean canShowActionBar(Player player) {
        // Читаем нужное значение из конфига (в МИЛЛИСЕКУНДАХ)
        long cooldownMs = getConfig().getLong("features.actionbar-cooldown", 0);
        // A zero or negative cooldown turns the limit off.
        if (cooldownMs <= 0) return true;

        UUID uuid = player.getUniqueId();
        // A viewer with no entry counts as last shown at 0, so the first message passes; e.g.
        // cooldown 1000, last 5000, now 5600 gives 600, which is below 1000 and blocks.
        long lastTime = actionbarCooldowns.getOrDefault(uuid, 0L);

        // Сравниваем текущее время с прошлым + кулдаун
        return (System.currentTimeMillis() - lastTime) >= cooldownMs;
    }

    public void updateActionBarCooldown(Player player) {
        actionbarCooldowns.put(player.getUniqueId(), System.currentTimeMillis());
    }

    public void removeCooldown(Player player) {
        actionbarCooldowns.remove(player.getUniqueId());
    }

    // Сохранение цвета
    public void setPlayerColor(String uuid, String colorKey) {
        // Saves data.yml on every change; a failed save is only printed and the in-memory value
        // still holds until restart.
        dataConfig.set("players." + uuid, colorKey);
        try { dataConfig.save(dataFile); } catch (IOException e) { e.printStackTrace(); }
    }

    // Получение цвета
    public String getPlayerColor(String uuid) {
        // Players who never chose a color get the key white.
        return dataConfig.getString("players." + uuid, "white");
    }
    public void sendPlayerActionBar(Player viewer, Player targetPlayer) {
        // Получаем данные выбора цвета игрока
        String uuid = targetPlayer.getUniqueId().toString();
        String colorKey = getPlayerColor(uuid); // из data.yml
        String colorCode = getConfig().getString("colors." + colorKey, "&f");

        // Получаем общий формат из config.yml
        String format = getConfig().getString("features.actionbar-format", "{color}%player_name%");

        // Подставляем цвет и стандартный ник
        format = format.replace("{color}", colorCode)
                .replace("%player_name%", targetPlayer.getName());

        // Подставляем остальные плейсхолдеры PAPI
        if (hasPAPI) {
            // Runs after {color} and %player_name% are replaced, so the target's own name is
            // already in place, and remaining placeholders resolve for the looked-at player, not
            // the viewer.
            format = PlaceholderAPI.setPlaceholders(targetPlayer, format);
        }

        // Переводим ТОЛЬКО цветовые коды, сохраняя % целым
        String displayName = ChatColor.translateAlternateColorCodes('&', format);

        // Шлем сообщение
        viewer.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(displayName));
    }

    // Геттеры
    public static CkzbHideMe getInstance() { return instance; }
    public NameManager getNameManager() { return nameManager; }
    public LanguageManager getLanguageManager() { return languageManager; }

    public boolean hasPAPI() { return hasPAPI; }
}
