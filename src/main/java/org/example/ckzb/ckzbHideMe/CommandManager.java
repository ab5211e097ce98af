/*
 * Handles a command with two subcommands and completes its arguments. "color <name>" lets a player
 * pick one of the keys of the config's colors section. The choice is stored under the player's
 * UUID through the plugin, and the name manager is then asked to update that player. "reload"
 * reloads the plugin for senders holding ckzb.reload. Every reply comes from the language manager,
 * with {colors} or {color} filled in, and any other input gets the usage message.
 */
package org.example.ckzb.ckzbHideMe;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class CommandManager implements CommandExecutor, TabCompleter {
    private final CkzbHideMe plugin;

    public CommandManager(CkzbHideMe plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        LanguageManager lang = plugin.getLanguageManager();
        // Colour names are the top-level keys of the colors section, read on each call so a
        // reload's changes apply at once.
        Set<String> colors = plugin.getConfig().getConfigurationSection("colors").getKeys(false);

        if (args.length == 2 && args[0].equalsIgnoreCase("color")) {
            if (!(sender instanceof Player player)) {
                sender.sendMessage(lang.getMessage("players-only"));
            } else if (!colors.contains(args[1])) {
                // Colour names match case-sensitively, although the subcommand word itself ignores
                // case.
                sender.sendMessage(lang.getMessage("unknown-color").replace("{colors}", String.join(", ", colors)));
            } else {
                plugin.setPlayerColor(player.getUniqueId().toString(), args[1]);
                plugin.getNameManager().updatePlayer(player);
                sender.sendMessage(lang.getMessage("color-set").replace("{color}", args[1]));
            }
        } else if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
            if (!sender.hasPermission("ckzb.reload")) {
                sender.sendMessage(lang.getMessage("no-permission"));
            } else {
                plugin.reloadPlugin();
                sender.sendMessage(lang.getMessage("reloaded"));
            }
        } else {
            sender.sendMessage(lang.getMessage("usage"));
        }
        // Always true, so Bukkit never adds its own plugin.yml usage text; bad input has already
        // received the language's usage message.
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> options = new ArrayList<>();
        if (args.length == 1) options.addAll(List.of("color", "reload"));
        if (args.length == 2 && args[0].equalsIgnoreCase("color")) {
            options.addAll(plugin.getConfig().getConfigurationSection("colors").getKeys(false));
        }
        // Keeps only options that start with the last typed word, case-sensitively; for args
        // ["color", "g"] the colour keys shrink to green, gold and gray.
        options.removeIf(option -> !option.startsWith(args[args.length - 1]));
        return options;
    }
}
