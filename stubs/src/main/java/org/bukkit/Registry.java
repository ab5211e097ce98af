// Stand-in for Paper's Registry
package org.bukkit;

import java.util.Arrays;

public interface Registry<T> {
    /**
     * The namespace is ignored here; Paper matches the whole key.
     */
    Registry<Sound> SOUNDS = key -> Arrays.stream(Sound.values()).filter(sound -> sound.name().equals(key.key().toUpperCase().replace('.', '_'))).findFirst().orElse(null);

    T get(NamespacedKey key);
}
