// Bukkit API stand-in: the server and its console lines (README.md).
package org.bukkit;

import java.io.*;
import java.util.*;

import org.bukkit.block.Biome;
import org.bukkit.boss.BossBar;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * A class that loads the plugin named in plugin.yml and replays console lines, unlike Bukkit's
 * Server, which is an interface.
 */
public class Server {

    public final JavaPlugin plugin;
    final Map<String, Player> players = new LinkedHashMap<>();
    final List<BossBar> bossBars = new ArrayList<>();
    private final World world = new World();
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Command> commands = new HashMap<>();
    private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
    private long ticks;

    @SuppressWarnings("unchecked")
    public Server(File pluginsFolder) throws ReflectiveOperationException {
        Bukkit.server = this;
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        ((Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of()))
                .forEach((name, entry) -> commands.put(name, new Command(String.valueOf(entry.get("usage")))));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, (String) description.get("name")), commands);
        plugin.onEnable();
    }

    public PluginManager getPluginManager() { return pluginManager; }

    /**
     * Bukkit's Server has no such method; real plugins schedule through its BukkitScheduler.
     */
    public void schedule(Runnable task, long delay, long period) { tasks.put(task, new long[] {ticks + delay, period}); }

    private Player player(String name) { return Objects.requireNonNull(players.get(name), "no player " + name); }

    private void dispatch(CommandSender sender, String[] words) {
        Objects.requireNonNull(commands.get(words[0]), "no command " + words[0]).execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    private void tick(int count) {
        for (int i = 0; i < count; i++) {
            ticks++;
            world.time = (world.time + 1) % 24000;
            tasks.forEach((task, next) -> {
                if (ticks >= next[0]) {
                    next[0] = ticks + next[1];
                    task.run();
                }
            });
        }
    }

    public void handle(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "join" -> {
                    players.put(words[1], new Player(words[1], world));
                    pluginManager.callEvent(new PlayerJoinEvent(players.get(words[1])));
                }
                case "quit" -> {
                    pluginManager.callEvent(new PlayerQuitEvent(player(words[1])));
                    players.remove(words[1]);
                }
                case "tick" -> tick(Integer.parseInt(words[1]));
                case "time" -> world.time = Long.parseLong(words[1]);
                case "weather" -> world.storm = words[1].equals("rain");
                case "biome" -> world.biome = Biome.valueOf(words[1]);
                case "setblock" -> world.blocks.put(Arrays.stream(words, 1, 4).map(Integer::valueOf).toList(), Material.valueOf(words[4]));
                case "armor" -> player(words[1]).getInventory().setArmorContents(Arrays.stream(words, 2, words.length)
                        .map(name -> new ItemStack(Material.valueOf(name))).toArray(ItemStack[]::new));
                case "as" -> dispatch(player(words[1]), Arrays.copyOfRange(words, 2, words.length));
                case "status" -> {
                    players.values().forEach(System.out::println);
                    bossBars.forEach(System.out::println);
                }
                // Only disables the plugin: players stay and later lines still run, unlike a real
                // server stop.
                case "stop" -> plugin.onDisable();
                default -> dispatch(new CommandSender("CONSOLE"), words);
            }
        } catch (Exception e) {
            System.out.println("Bad line '" + line + "': " + e);
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            server.handle(line);
        }
        server.handle("stop");
    }
}
