// Stand-in for Paper's Tameable
package org.bukkit.entity;

import java.util.UUID;

/**
 * Every pet here counts as tamed, unlike Paper, where taming state varies.
 */
public class Tameable extends Entity {
    public Tameable() { super(UUID.randomUUID()); }

    public boolean isTamed() { return true; }
}
