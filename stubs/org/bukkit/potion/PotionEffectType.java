// Bukkit API stand-in: potion effect types.
package org.bukkit.potion;

public enum PotionEffectType {
    SLOWNESS
}
