// Stand-in for Paper's Sound
package org.bukkit;

public enum Sound {
    BLOCK_AMETHYST_BLOCK_CHIME
}
