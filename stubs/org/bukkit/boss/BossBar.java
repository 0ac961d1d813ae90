// Bukkit API stand-in.
package org.bukkit.boss;

import java.util.*;

import org.bukkit.entity.Player;

public class BossBar {

    private final List<Player> players = new ArrayList<>();
    private String title;
    private BarColor color;
    private double progress = 1.0;
    private boolean visible = true;

    public BossBar(String title, BarColor color) {
        this.title = title;
        this.color = color;
    }

    public void addPlayer(Player player) { players.add(player); }
    public void removeAll() { players.clear(); }
    public void setTitle(String title) { this.title = title; }
    public void setColor(BarColor color) { this.color = color; }
    /**
     * Accepts any value, unlike Bukkit, which rejects progress outside 0 to 1.
     */
    public void setProgress(double progress) { this.progress = progress; }
    public void setVisible(boolean visible) { this.visible = visible; }

    @Override
    public String toString() {
        List<String> names = players.stream().map(Player::getName).toList();
        return "bar " + names + " title=" + title + " color=" + color + " progress=" + progress + (visible ? "" : " hidden");
    }
}
