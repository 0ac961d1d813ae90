// Bukkit API stand-in: duration and amplifier are not simulated.
package org.bukkit.potion;

public record PotionEffect(PotionEffectType type, int duration, int amplifier) {

    public PotionEffectType getType() { return type; }
}
