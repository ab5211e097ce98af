/*
 * Loads the message file lang/<language>.yml named by the config (default en) from the plugin's
 * data folder, and hands out its messages with & colour codes translated. The constructor loads
 * it, and loadLanguage can run again later to reread it.
 */
package org.example.ckzb.ckzbHideMe;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class LanguageManager {
    private final CkzbHideMe plugin;
    private FileConfiguration messages;

    public LanguageManager(CkzbHideMe plugin) {
        this.plugin = plugin;
        loadLanguage();
    }

    public void loadLanguage() {
        String path = "lang/" + plugin.getConfig().getString("language", "en") + ".yml";

        // Неизвестный язык: предупреждаем и берем английский
        if (plugin.getResource(path) == null) {
            plugin.getLogger().warning(path + " not found, using lang/en.yml");
            path = "lang/en.yml";
        }

        File file = new File(plugin.getDataFolder(), path);
        // The bundled copy is written only when none exists, so edits to the file on disk survive.
        if (!file.exists()) plugin.saveResource(path, false);
        messages = YamlConfiguration.loadConfiguration(file);
    }

    public String getMessage(String key) {
        // A missing key returns the key itself, so a gap shows its name rather than null.
        return ChatColor.translateAlternateColorCodes('&', messages.getString(key, key));
    }
}
