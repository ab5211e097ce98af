// Stand-in for Paper's PluginDescriptionFile
package org.bukkit.plugin;

import org.bukkit.configuration.file.YamlConfiguration;

public class PluginDescriptionFile extends YamlConfiguration {
    public String getVersion() { return getString("version"); }
}
