/*
 * Shows each player's temperature on a personal boss bar and adds cold or heat side effects.
 * addPlayer and removePlayer create and discard a bar keyed by UUID. updatePlayerDisplay runs each
 * update cycle with the clamped temperature and first checks the plugin's per-player toggle.
 * Freeze and burn limits come from configuration, but the title and colour bands use fixed
 * cut-offs.
 */
package com.yourname.temperature999;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class DisplayManager {

    private final Temperature999 plugin;
    /**
     * An entry exists only between addPlayer and removePlayer; a player without one gets no bar
     * update but still gets effects.
     */
    private final Map<UUID, BossBar> playerBossBars = new ConcurrentHashMap<>();

    public DisplayManager(Temperature999 plugin) {
        this.plugin = plugin;
    }

    public void addPlayer(Player player) {
        BossBar bossBar = Bukkit.createBossBar("Temperature", BarColor.BLUE, BarStyle.SOLID);
        bossBar.addPlayer(player);
        playerBossBars.put(player.getUniqueId(), bossBar);
    }

    public void removePlayer(Player player) {
        BossBar bossBar = playerBossBars.remove(player.getUniqueId());
        if (bossBar != null) {
            // removeAll detaches every viewer so the bar vanishes client-side once the map entry
            // is gone.
            bossBar.removeAll();
        }
    }

    public void updatePlayerDisplay(Player player, double temperature) {
        UUID uuid = player.getUniqueId();
        if (plugin.isDisplayToggled(uuid)) {
            // If display is toggled off, ensure boss bar is hidden and no effects are shown
            BossBar bossBar = playerBossBars.get(uuid);
            if (bossBar != null) {
                bossBar.setVisible(false);
            }
            return;
        }

        BossBar bossBar = playerBossBars.get(uuid);
        if (bossBar != null) {
            bossBar.setVisible(true);
            // The caller clamps temperature to 0..100, so progress stays inside the 0..1 range
            // setProgress accepts; 46.5 becomes 0.465.
            bossBar.setProgress(temperature / 100.0);
            bossBar.setTitle(getTemperatureMessage(temperature));
            bossBar.setColor(getBarColor(temperature));
        }
        // The early return above also skips these effects while the toggle is set.
        applyVisualEffects(player, temperature);
    }

    private void applyVisualEffects(Player player, double temperature) {
        // Freezing
        if (temperature < plugin.getFreezeThreshold()) {
            // Limits are strict, so at exactly a threshold neither branch runs; slowness lasts 120
            // ticks at the lowest amplifier and is renewed every cycle below the limit.
            player.addPotionEffect(new PotionEffect(PotionEffectType.SLOWNESS, 120, 0));
            player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_HURT_FREEZE, 1.0f, 1.0f);
        }
        // Burning
        else if (temperature > plugin.getBurnThreshold()) {
            player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_BREATH, 1.0f, 1.0f);
        }
    }

    /**
     * These bands ignore the configured thresholds; 55.0 fails the first two checks and yields
     * green "Comfortable".
     */
    private String getTemperatureMessage(double temperature) {
        if (temperature < 20) return ChatColor.AQUA + "Freezing";
        if (temperature < 40) return ChatColor.BLUE + "Cold";
        if (temperature < 60) return ChatColor.GREEN + "Comfortable";
        if (temperature < 80) return ChatColor.GOLD + "Warm";
        return ChatColor.RED + "Burning";
    }

    private BarColor getBarColor(double temperature) {
        if (temperature < 20) return BarColor.BLUE;
        if (temperature < 40) return BarColor.GREEN;
        if (temperature < 60) return BarColor.GREEN;
        if (temperature < 80) return BarColor.YELLOW;
        return BarColor.RED;
    }
}
