// Stand-in for Paper's Entity
package org.bukkit.entity;

import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;

public class Entity {
    private final UUID uniqueId;

    public Entity(UUID uniqueId) { this.uniqueId = uniqueId; }

    public UUID getUniqueId() { return uniqueId; }

    public List<Entity> getNearbyEntities(double x, double y, double z) {
        // В мире без координат рядом все остальные сущности
        return Bukkit.entities.stream().filter(entity -> entity != this).toList();
    }
}
