// Stand-in for Paper's Team
package org.bukkit.scoreboard;

import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class Team {
    public enum Option { NAME_TAG_VISIBILITY }

    public enum OptionStatus { ALWAYS, NEVER }

    private final String name;
    private final Set<String> entries = new LinkedHashSet<>();
    private ChatColor color = ChatColor.RESET;
    private String prefix = "";
    private OptionStatus nameTagVisibility;

    Team(String name) { this.name = name; }

    public void setColor(ChatColor color) { this.color = color; }

    public void setPrefix(String prefix) { this.prefix = prefix; }

    public void setOption(Option option, OptionStatus status) { nameTagVisibility = status; }

    public boolean hasEntry(String entry) { return entries.contains(entry); }

    public void addEntry(String entry) {
        // Запись бывает только в одной команде табло
        Bukkit.getScoreboardManager().getMainScoreboard().teams.values().forEach(team -> team.entries.remove(entry));
        entries.add(entry);
    }

    public void unregister() { Bukkit.getScoreboardManager().getMainScoreboard().teams.remove(name); }

    /**
     * Prints name, colour, prefix, visibility and entries for the teams command, e.g. ckzb_gray
     * GRAY §7 NEVER []; Paper's Team has no such text.
     */
    public String toString() { return name + " " + color + " " + prefix + " " + nameTagVisibility + " " + entries; }
}
