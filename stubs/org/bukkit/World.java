// Bukkit API stand-in: one world: time, weather, one biome, placed blocks.
package org.bukkit;

import java.util.*;

import org.bukkit.block.*;

public class World {

    long time;
    boolean storm;
    Biome biome = Biome.PLAINS;
    final Map<List<Integer>, Material> blocks = new HashMap<>();

    /**
     * Fixed here; a real World gives its own configured name.
     */
    public String getName() { return "world"; }
    public long getTime() { return time; }
    public boolean hasStorm() { return storm; }

    public Block getBlockAt(Location at) {
        List<Integer> key = List.of((int) Math.floor(at.x), (int) Math.floor(at.y), (int) Math.floor(at.z));
        return new Block(biome, blocks.getOrDefault(key, Material.AIR));
    }

    public int getHighestBlockYAt(Location at) {
        return blocks.entrySet().stream().filter(block -> block.getValue() != Material.AIR)
                .map(Map.Entry::getKey).filter(key -> key.get(0) == Math.floor(at.x) && key.get(2) == Math.floor(at.z))
                .mapToInt(key -> key.get(1)).max().orElse(-64);
    }
}
