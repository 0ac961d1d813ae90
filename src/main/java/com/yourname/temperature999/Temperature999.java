/*
 * Plugin entry point that owns each online player's temperature (0 to 100, starting at 50) and all
 * configuration values. On enable it loads config, builds the display and calculation managers,
 * registers join/quit handlers and the command, then starts a repeating task. Each run asks
 * TemperatureManager for a change, clamps and stores the result, passes it to DisplayManager and
 * deals freeze or burn damage. The other classes read configuration only through the getters here.
 */
package com.yourname.temperature999;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public final class Temperature999 extends JavaPlugin implements Listener {

    /**
     * Concurrent map of current temperatures; entries are created on join or enable and removed on
     * quit.
     */
    private final Map<UUID, Double> playerTemperatures = new ConcurrentHashMap<>();
    /**
     * Holds UUIDs whose display is hidden; quit does not clear it, so the choice survives a rejoin
     * while the server runs.
     */
    private final Set<UUID> displayToggled = new HashSet<>();
    private DisplayManager displayManager;
    private TemperatureManager temperatureManager;

    // Config values
    private List<String> enabledWorlds;
    private List<String> hotBiomes;
    private List<String> coldBiomes;
    private int updateInterval;
    private double dayNormalRate, dayHotBiomeRate, dayColdBiomeRate;
    private double nightNormalRate, nightHotBiomeRate, nightColdBiomeRate;
    private double waterRate, wetnessRate, heatSourceRate, coldSourceRate;
    private Map<String, Double> insulationValues;
    private List<String> heatSources, coldSources;
    private int freezeThreshold, burnThreshold;
    private double freezeDamage, burnDamage;

    @Override
    public void onEnable() {
        // Configuration must be loaded before startUpdateTask, which reads updateInterval once
        // when scheduling.
        saveDefaultConfig();
        loadConfig();
        displayManager = new DisplayManager(this);
        temperatureManager = new TemperatureManager(this);
        getServer().getPluginManager().registerEvents(this, this);
        getCommand("temperature999").setExecutor(new TemperatureCommand(this));

        // Covers players already online when the plugin is enabled after startup; putIfAbsent
        // keeps any stored value.
        for (Player player : Bukkit.getOnlinePlayers()) {
            playerTemperatures.putIfAbsent(player.getUniqueId(), 50.0);
            displayManager.addPlayer(player);
        }

        startUpdateTask();
        getLogger().info(ChatColor.GREEN + "Temperature999 has been enabled!");
    }

    @Override
    public void onDisable() {
        for (Player player : Bukkit.getOnlinePlayers()) {
            displayManager.removePlayer(player);
        }
    }

    /**
     * reloadConfig rereads the file first, so edits on disk take effect; absent numeric keys read
     * as 0 through getInt and getDouble.
     */
    public void loadConfig() {
        reloadConfig();
        FileConfiguration config = getConfig();

        enabledWorlds = config.getStringList("worlds.enabled");
        hotBiomes = config.getStringList("biomes.hot");
        coldBiomes = config.getStringList("biomes.cold");

        updateInterval = config.getInt("update_interval_ticks");

        dayNormalRate = config.getDouble("rates.day.normal");
        dayHotBiomeRate = config.getDouble("rates.day.hot_biome");
        dayColdBiomeRate = config.getDouble("rates.day.cold_biome");

        nightNormalRate = config.getDouble("rates.night.normal");
        nightHotBiomeRate = config.getDouble("rates.night.hot_biome");
        nightColdBiomeRate = config.getDouble("rates.night.cold_biome");

        waterRate = config.getDouble("rates.water");
        wetnessRate = config.getDouble("rates.wetness");
        heatSourceRate = config.getDouble("rates.heat_source");
        coldSourceRate = config.getDouble("rates.cold_source");

        insulationValues = new HashMap<>();
        // Requires an insulation section; getKeys(false) takes only direct children, whose names
        // are matched against Material.name(), such as LEATHER_CHESTPLATE.
        for (String material : config.getConfigurationSection("insulation").getKeys(false)) {
            insulationValues.put(material, config.getDouble("insulation." + material));
        }

        heatSources = config.getStringList("sources.heat");
        coldSources = config.getStringList("sources.cold");

        freezeThreshold = config.getInt("damage.freezing.threshold");
        burnThreshold = config.getInt("damage.burning.threshold");
        freezeDamage = config.getDouble("damage.freezing.damage_per_second");
        burnDamage = config.getDouble("damage.burning.damage_per_second");
    }

    private void startUpdateTask() {
        new BukkitRunnable() {
            @Override
            public void run() {
                for (Player player : Bukkit.getOnlinePlayers()) {
                    updatePlayerTemperature(player);
                }
            }
        }.runTaskTimer(this, 0L, updateInterval);
    }

    private void updatePlayerTemperature(Player player) {
        UUID uuid = player.getUniqueId();
        double currentTemp = playerTemperatures.getOrDefault(uuid, 50.0);
        double change = temperatureManager.calculateTemperatureChange(player);
        // Clamps to 0..100: 50 plus -3.5 gives 46.5, while 98 plus 5 is capped at 100.
        double newTemp = Math.max(0, Math.min(100, currentTemp + change));

        playerTemperatures.put(uuid, newTemp);
        displayManager.updatePlayerDisplay(player, newTemp);
        applyTemperatureEffects(player, newTemp);
    }

    private void applyTemperatureEffects(Player player, double temperature) {
        // Strict comparisons mean a temperature equal to a threshold causes no damage; damage is
        // dealt once per update cycle.
        if (temperature < freezeThreshold) {
            player.damage(freezeDamage);
        } else if (temperature > burnThreshold) {
            player.damage(burnDamage);
        }
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        playerTemperatures.putIfAbsent(player.getUniqueId(), 50.0);
        displayManager.addPlayer(player);
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        // Dropping the entry means a rejoining player starts again at 50.
        playerTemperatures.remove(player.getUniqueId());
        displayManager.removePlayer(player);
    }

    /**
     * Rereads values, but the task keeps the period it was scheduled with.
     */
    public void reloadConfiguration() {
        loadConfig();
    }

    public double getPlayerTemperature(UUID uuid) {
        // Unknown players read as the neutral 50 rather than null.
        return playerTemperatures.getOrDefault(uuid, 50.0);
    }

    /**
     * No clamping here; the next update cycle clamps the sum of this value and the change.
     */
    public void setPlayerTemperature(UUID uuid, double temperature) {
        playerTemperatures.put(uuid, temperature);
    }

    /**
     * Flips membership: the first call hides the display, the second shows it again.
     */
    public void toggleDisplay(UUID uuid) {
        if (displayToggled.contains(uuid)) {
            displayToggled.remove(uuid);
        } else {
            displayToggled.add(uuid);
        }
    }

    public boolean isDisplayToggled(UUID uuid) {
        return displayToggled.contains(uuid);
    }

    // Getters for config values
    public List<String> getEnabledWorlds() { return enabledWorlds; }
    public List<String> getHotBiomes() { return hotBiomes; }
    public List<String> getColdBiomes() { return coldBiomes; }
    public double getDayNormalRate() { return dayNormalRate; }
    public double getDayHotBiomeRate() { return dayHotBiomeRate; }
    public double getDayColdBiomeRate() { return dayColdBiomeRate; }
    public double getNightNormalRate() { return nightNormalRate; }
    public double getNightHotBiomeRate() { return nightHotBiomeRate; }
    public double getNightColdBiomeRate() { return nightColdBiomeRate; }
    public double getWaterRate() { return waterRate; }
    public double getWetnessRate() { return wetnessRate; }
    public double getHeatSourceRate() { return heatSourceRate; }
    public double getColdSourceRate() { return coldSourceRate; }
    /**
     * Materials absent from the insulation section add nothing.
     */
    public double getInsulation(Material material) { return insulationValues.getOrDefault(material.name(), 0.0); }
    public List<String> getHeatSources() { return heatSources; }
    public List<String> getColdSources() { return coldSources; }
    public int getFreezeThreshold() { return freezeThreshold; }
    public int getBurnThreshold() { return burnThreshold; }
}
