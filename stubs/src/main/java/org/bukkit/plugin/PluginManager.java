// Stand-in for Paper's PluginManager
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final Map<String, JavaPlugin> plugins = new HashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();

    public JavaPlugin getPlugin(String name) { return plugins.get(name); }

    public Command getCommand(String name) { return commands.get(name); }

    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    /**
     * No priorities here, and handler exceptions reach the caller; Paper orders handlers by
     * priority and logs their errors.
     */
    public void callEvent(Object event) throws ReflectiveOperationException {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
            }
        }
    }

    public void loadPlugins(File folder) throws Exception {
        // Plugins come from plugin.yml files on the classpath, not from jars in the folder, which
        // only holds the data folders.
        for (URL url : Collections.list(getClass().getClassLoader().getResources("plugin.yml"))) {
            PluginDescriptionFile description = new PluginDescriptionFile();
            description.load(new InputStreamReader(url.openStream()));
            String name = description.getString("name");
            JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main")).getConstructor().newInstance();
            plugin.init(description, new File(folder, name));
            plugins.put(name, plugin);
            description.getConfigurationSection("commands").getKeys(false).forEach(command -> commands.put(command, new Command(command)));
        }
        // softdepend: включаем, когда загружены все
        plugins.values().forEach(JavaPlugin::onEnable);
    }

    public void disablePlugins() {
        plugins.values().forEach(JavaPlugin::onDisable);
    }
}
