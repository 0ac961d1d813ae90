// Bukkit API stand-in: chat colours as section sign and code.
package org.bukkit;

public enum ChatColor {
    AQUA('b'), BLUE('9'), GREEN('a'), GOLD('6'), RED('c');

    private final char code;

    ChatColor(char code) { this.code = code; }

    @Override
    public String toString() { return "\u00a7" + code; }
}
