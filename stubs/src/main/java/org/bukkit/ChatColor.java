// Stand-in for Paper's ChatColor
package org.bukkit;

/**
 * toString gives names like GRAY here; Bukkit's gives the colour code.
 */
public enum ChatColor {
    BLACK, DARK_BLUE, DARK_GREEN, DARK_AQUA, DARK_RED, DARK_PURPLE, GOLD, GRAY, DARK_GRAY, BLUE, GREEN, AQUA, RED,
    LIGHT_PURPLE, YELLOW, WHITE, MAGIC, BOLD, STRIKETHROUGH, UNDERLINE, ITALIC, RESET;

    public static ChatColor getByChar(char code) {
        int index = "0123456789abcdefklmnor".indexOf(code);
        return index < 0 ? null : values()[index];
    }

    public boolean isColor() { return ordinal() < 16; }

    public static String translateAlternateColorCodes(char altColorChar, String text) {
        return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(altColorChar, text);
    }
}
