/*
 * Computes one update cycle's temperature change as a sum of a biome-and-time base rate, armour
 * insulation, water or rain, and a nearby heat or cold block. Every rate comes from the plugin's
 * configuration getters. Worlds outside the enabled list get 0.
 */
package com.yourname.temperature999;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class TemperatureManager {

    private final Temperature999 plugin;

    public TemperatureManager(Temperature999 plugin) {
        this.plugin = plugin;
    }

    public double calculateTemperatureChange(Player player) {
        Location loc = player.getLocation();
        String biome = loc.getBlock().getBiome().name();
        double change = 0;

        // World Check
        if (!plugin.getEnabledWorlds().contains(loc.getWorld().getName())) {
            return 0.0;
        }

        // Time Check
        long time = loc.getWorld().getTime();
        // World time is compared against a fixed window, with both ends exclusive; 12300 itself
        // still counts as day.
        boolean isNight = time > 12300 && time < 23850;

        // Biome Temp
        if (plugin.getHotBiomes().contains(biome)) {
            change += isNight ? plugin.getNightHotBiomeRate() : plugin.getDayHotBiomeRate();
        } else if (plugin.getColdBiomes().contains(biome)) {
            change += isNight ? plugin.getNightColdBiomeRate() : plugin.getDayColdBiomeRate();
        } else {
            change += isNight ? plugin.getNightNormalRate() : plugin.getDayNormalRate();
        }

        // Armor Insulation
        double insulation = 0;
        for (ItemStack armor : player.getInventory().getArmorContents()) {
            // Empty armour slots can be null and are skipped.
            if (armor != null) {
                insulation += plugin.getInsulation(armor.getType());
            }
        }
        // Scaled by 0.1: pieces valued 2.0 and 3.0 add 0.5.
        change += insulation * 0.1;

        // Environmental Factors
        if (player.isInWater()) {
            change += plugin.getWaterRate();
        } else if (player.getWorld().hasStorm() && player.getLocation().getY() >= player.getWorld().getHighestBlockYAt(player.getLocation())) {
            change += plugin.getWetnessRate();
        }

        // Heat/Cold Sources
        if (isNearHeatSource(loc)) {
            change += plugin.getHeatSourceRate();
        } else if (isNearColdSource(loc)) {
            change += plugin.getColdSourceRate();
        }

        return change;
    }

    private boolean isNearHeatSource(Location loc) {
        return isNearSource(loc, plugin.getHeatSources());
    }

    private boolean isNearColdSource(Location loc) {
        return isNearSource(loc, plugin.getColdSources());
    }

    private boolean isNearSource(Location loc, List<String> sources) {
        // Checks the 27 blocks around and including the one at the player's feet and stops at the
        // first match.
        int radius = 1; // Check a 3x3x3 area
        World world = loc.getWorld();
        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    // clone keeps the player's location unchanged, since add mutates the Location
                    // it is called on.
                    Block block = world.getBlockAt(loc.clone().add(x, y, z));
                    if (sources.contains(block.getType().name())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
