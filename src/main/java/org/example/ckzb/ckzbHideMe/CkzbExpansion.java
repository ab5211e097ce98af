/*
 * Exposes each player's chosen color to PlaceholderAPI under the ckzb identifier, reading the
 * stored color key from the plugin and resolving it through the colors section of config.yml.
 */
package org.example.ckzb.ckzbHideMe;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class CkzbExpansion extends PlaceholderExpansion {
    private final CkzbHideMe plugin;

    public CkzbExpansion(CkzbHideMe plugin) {
        this.plugin = plugin;
    }

    @Override @NotNull public String getIdentifier() { return "ckzb"; }
    @Override @NotNull public String getAuthor() { return "hideme_dev"; }
    @Override @NotNull public String getVersion() { return plugin.getDescription().getVersion(); }
    /**
     * Returning true keeps the expansion registered when PlaceholderAPI reloads its expansions.
     */
    @Override public boolean persist() { return true; }

    @Override
    public String onPlaceholderRequest(Player player, @NotNull String params) {
        // Если игрок не указан, возвращаем пустую строку
        if (player == null) return "";

        if (params.equalsIgnoreCase("color_code")) {
            String uuid = player.getUniqueId().toString();
            String colorKey = plugin.getPlayerColor(uuid);
            // A key missing from the colors section falls back to "&f"; for example a stored key
            // red with colors.red set to "&c" yields "&c".
            return plugin.getConfig().getString("colors." + colorKey, "&f");
        }

        if (params.equalsIgnoreCase("color_name")) {
            return plugin.getPlayerColor(player.getUniqueId().toString());
        }

        return null; // Если плейсхолдер не наш
    }
}
