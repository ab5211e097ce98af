package org.example.ckzb.ckzbHideMe;

import org.bukkit.NamespacedKey;
import org.bukkit.Registry;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Reacts to three player events: a join places the player in their color team, a quit drops their
 * action-bar cooldown, and a right-click on another player shows that player's name in the
 * clicker's action bar when the trigger is set to CLICK. The click path shares the cooldown with
 * the hover watcher and can play a configured sound.
 */
public class EventListener implements Listener {
    private final CkzbHideMe plugin;

    public EventListener(CkzbHideMe plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        plugin.getNameManager().updatePlayer(event.getPlayer());
    }
    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        plugin.removeCooldown(event.getPlayer());
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEntityEvent event) {
        Player player = event.getPlayer();
        Entity clicked = event.getRightClicked();

        // 1. Проверка на toggle (включена ли фича вообще)
        if (!plugin.getConfig().getBoolean("features.show-actionbar-names")) return;

        // 2. Проверка триггера (Клик это или Наведение)
        String trigger = plugin.getConfig().getString("features.actionbar-trigger", "HOVER");
        // The comparison ignores case, and the default HOVER here means a missing trigger setting
        // leaves clicks silent.
        if (!trigger.equalsIgnoreCase("CLICK")) return;

        // 3. Проверяем, что кликнули именно по игроку
        if (clicked instanceof Player targetPlayer) {
            if (!plugin.canShowActionBar(player)) return;
            // The cooldown is stamped before sending, so a second click within
            // features.actionbar-cooldown milliseconds returns early.
            plugin.updateActionBarCooldown(player);
            plugin.sendPlayerActionBar(player, targetPlayer);

            // Проверка, включен ли звук при клике
            if (plugin.getConfig().getBoolean("features.sound-on-right-click")) {
                String soundName = plugin.getConfig().getString("features.right-click-sound", "block.amethyst_block.chime").toLowerCase();
                // The configured name is lowercased and looked up in the minecraft namespace, e.g.
                // block.amethyst_block.chime becomes minecraft:block.amethyst_block.chime.
                Sound sound = Registry.SOUNDS.get(NamespacedKey.minecraft(soundName));

                if (sound != null) {
                    player.playSound(player.getLocation(), sound, 1.0f, 1.0f);
                } else {
                    plugin.getLogger().warning("Звук " + soundName + " не найден в конфигурации!");
                }
            }
        }
    }
}
