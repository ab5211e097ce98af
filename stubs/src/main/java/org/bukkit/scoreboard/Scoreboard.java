// Stand-in for Paper's Scoreboard
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Scoreboard {
    public final Map<String, Team> teams = new LinkedHashMap<>();

    public Team getTeam(String name) { return teams.get(name); }

    /**
     * Replaces a team of the same name here; Paper throws instead.
     */
    public Team registerNewTeam(String name) {
        teams.put(name, new Team(name));
        return teams.get(name);
    }
}
