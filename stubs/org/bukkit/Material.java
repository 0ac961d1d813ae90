// Bukkit API stand-in.
package org.bukkit;

public enum Material {
    AIR, STONE, WATER, LAVA, ICE, LEATHER_CHESTPLATE
}
