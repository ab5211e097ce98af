// Stand-in for Paper's FileConfiguration
package org.bukkit.configuration.file;

import org.bspfsystems.yamlconfiguration.configuration.InvalidConfigurationException;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;

public class FileConfiguration extends org.bspfsystems.yamlconfiguration.file.FileConfiguration {

    @Override
    public String saveToString() {
        YamlConfiguration yaml = new YamlConfiguration();
        getValues(false).forEach(yaml::set);
        return yaml.saveToString();
    }

    @Override
    public void loadFromString(String contents) throws InvalidConfigurationException {
        YamlConfiguration yaml = new YamlConfiguration();
        yaml.loadFromString(contents);
        yaml.getValues(false).forEach(this::set);
    }
}
