// Bukkit API stand-in.
package org.bukkit.block;

import org.bukkit.Material;

/**
 * A plain value record, unlike Bukkit's Block interface.
 */
public record Block(Biome biome, Material type) {

    public Biome getBiome() { return biome; }
    public Material getType() { return type; }
}
