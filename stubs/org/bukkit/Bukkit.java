// Bukkit API stand-in: static access to the running server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.boss.*;
import org.bukkit.entity.Player;

public final class Bukkit {

    static Server server;

    public static Collection<Player> getOnlinePlayers() { return server.players.values(); }

    /**
     * Case-sensitive here; Bukkit matches the name ignoring case.
     */
    public static Player getPlayerExact(String name) { return server.players.get(name); }

    public static BossBar createBossBar(String title, BarColor color, BarStyle style) {
        BossBar bossBar = new BossBar(title, color);
        server.bossBars.add(bossBar);
        return bossBar;
    }
}
