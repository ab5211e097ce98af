// Stand-in for Paper's PlayerInteractEntityEvent
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

/**
 * Lacks Paper's getHand and cancellation; Paper's event has both.
 */
public class PlayerInteractEntityEvent {
    private final Player player;
    private final Entity rightClicked;

    public PlayerInteractEntityEvent(Player player, Entity rightClicked) {
        this.player = player;
        this.rightClicked = rightClicked;
    }

    public Player getPlayer() { return player; }

    public Entity getRightClicked() { return rightClicked; }
}
