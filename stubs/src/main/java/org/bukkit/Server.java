// Stand-in for the Paper server and its console
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.Scanner;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.entity.Tameable;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;

public class Server implements CommandSender {

    public static void main(String[] args) throws Exception {
        Bukkit.getPluginManager().loadPlugins(new File("plugins"));
        Scanner in = new Scanner(System.in);
        String line;
        while (in.hasNextLine() && !(line = in.nextLine()).equals("stop")) {
            run(line);
        }
        Bukkit.getPluginManager().disablePlugins();
    }

    public static void run(String line) {
        String[] words = line.split(" ", -1);
        PluginManager plugins = Bukkit.getPluginManager();
        try {
            switch (words[0]) {
                case "join" -> {
                    // A second join under the same name adds another player here; Paper kicks the
                    // older session.
                    Bukkit.entities.add(new Player(words[1]));
                    plugins.callEvent(new PlayerJoinEvent(player(words[1])));
                }
                case "quit" -> {
                    plugins.callEvent(new PlayerQuitEvent(player(words[1])));
                    Bukkit.entities.remove(player(words[1]));
                }
                case "pet" -> Bukkit.entities.add(new Tameable());
                case "look" -> player(words[1]).target = player(words[2]);
                case "click" -> plugins.callEvent(new PlayerInteractEntityEvent(player(words[1]), player(words[2])));
                // Time moves only on the tick command here; Paper ticks twenty times a second by
                // itself.
                case "tick" -> Bukkit.getScheduler().tick(Integer.parseInt(words[1]));
                case "teams" -> Bukkit.getScoreboardManager().getMainScoreboard().teams.values().forEach(System.out::println);
                case "papi" -> System.out.println(PlaceholderAPI.setPlaceholders(player(words[1]), line.split(" ", 3)[2]));
                case "tab" -> System.out.println(plugins.getCommand(words[2]).tabComplete(player(words[1]), Arrays.copyOfRange(words, 3, words.length)));
                default -> plugins.getCommand(words[1]).execute(words[0].equals("console") ? new Server() : player(words[0]),
                        Arrays.copyOfRange(words, 2, words.length));
            }
        } catch (Exception e) {
            // Any error prints as one console line here; Paper logs stack traces.
            System.out.println("[console] " + e);
        }
    }

    private static Player player(String name) {
        return Bukkit.getOnlinePlayers().stream().filter(player -> player.getName().equals(name)).findFirst().orElseThrow();
    }

    public PluginManager getPluginManager() { return Bukkit.getPluginManager(); }

    public boolean hasPermission(String permission) { return true; }

    public void sendMessage(String message) { System.out.println("[console] " + message); }
}
