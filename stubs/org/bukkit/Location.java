// Bukkit API stand-in.
package org.bukkit;

import org.bukkit.block.Block;

/**
 * A world and coordinates only; unlike Bukkit's Location, no yaw or pitch is kept.
 */
public class Location {

    private final World world;
    double x, y, z;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() { return world; }
    public double getY() { return y; }
    public Block getBlock() { return world.getBlockAt(this); }

    @Override
    public Location clone() { return new Location(world, x, y, z); }

    public Location add(double x, double y, double z) {
        this.x += x;
        this.y += y;
        this.z += z;
        return this;
    }
}
