// Bukkit API stand-in: spawns at 0.5 64 0.5.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.*;

public class Player extends CommandSender {

    private final Location location;
    private final PlayerInventory inventory = new PlayerInventory();
    private final Set<PotionEffectType> effects = EnumSet.noneOf(PotionEffectType.class);
    private double health = 20;
    private Sound lastSound;

    public Player(String name, World world) {
        super(name);
        location = new Location(world, 0.5, 64, 0.5);
    }

    /**
     * Derived from the name alone here; Bukkit returns the player's account UUID.
     */
    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(getName().getBytes()); }
    public Location getLocation() { return location.clone(); }
    public World getWorld() { return location.getWorld(); }
    public PlayerInventory getInventory() { return inventory; }
    public boolean isInWater() { return location.getBlock().getType() == Material.WATER; }
    public void damage(double amount) { health = Math.max(0, health - amount); }
    public void addPotionEffect(PotionEffect effect) { effects.add(effect.getType()); }
    public void playSound(Location at, Sound sound, float volume, float pitch) { lastSound = sound; }

    @Override
    public void sendMessage(String message) { System.out.println("[" + getName() + "] " + message); }

    @Override
    public String toString() {
        return "player " + getName() + " health=" + health + " effects=" + effects + " sound=" + lastSound;
    }
}
