/*
 * Drives the plugin through console lines on the stub server and checks what they print and the
 * temperatures stored. Before each test a fresh server starts in a temporary plugins folder and
 * Steve joins, with System.out captured so run can return the text a batch of lines printed.
 * change applies its lines, then reports how far Steve's temperature moves over the next 20 ticks.
 */
package com.yourname.temperature999;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class Temperature999Test {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final PrintStream console = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    @Before
    public void start() throws Exception {
        System.setOut(new PrintStream(out));
        server = new Server(folder.getRoot());
        run("join Steve");
    }

    @After
    public void restoreConsole() {
        System.setOut(console);
    }

    private String run(String... lines) {
        // Cleared first, so the result holds only what these lines printed.
        out.reset();
        for (String line : lines) {
            server.handle(line);
        }
        return out.toString();
    }

    private Path config() {
        return folder.getRoot().toPath().resolve("Temperature999/config.yml");
    }

    private double temperature() {
        return ((Temperature999) server.plugin).getPlayerTemperature(Bukkit.getPlayerExact("Steve").getUniqueId());
    }

    private double change(String... lines) {
        run(lines);
        // Read after the lines run, so a set among them becomes the baseline rather than part of
        // the change.
        double before = temperature();
        run("tick 20");
        return temperature() - before;
    }

    @Test
    public void startWritesTheConfigAndUpdates() {
        assertTrue(Files.exists(config()));
        assertEquals(1, change("biome DESERT"), 0);
    }

    @Test
    public void updateRules() {
        assertEquals(0.5, change("biome DESERT", "time 13000"), 0);
        assertEquals(0, change("biome PLAINS", "armor Steve LEATHER_CHESTPLATE"), 0);
        assertEquals(-0.5, change("time 0", "weather rain"), 0);
        assertEquals(0.5, change("setblock 0 70 0 STONE"), 0);
        assertEquals(-1.5, change("setblock 0 64 0 WATER"), 0);
        // From 3, a change of exactly -3 means the value is expected to stop at 0.
        assertEquals(-3, change("setblock 0 63 1 ICE", "temperature999 set Steve 3"), 0);
        // From 99.9, a rise of 0.1 means a stop at 100; the tolerance absorbs the rounding in 100
        // - 99.9.
        assertEquals(0.1, change("setblock 1 65 1 LAVA", "temperature999 set Steve 99.9"), 1e-9);
    }

    @Test
    public void displayAndDamageAtTheExtremes() {
        String cold = run("temperature999 set Steve 5", "tick 1", "status");
        assertTrue(cold.contains("19.0 effects=[SLOWNESS] sound=ENTITY_PLAYER_HURT_FREEZE"));
        // Progress tracks the temperature over 100, so 5 gives 0.05.
        assertTrue(cold.contains("§bFreezing color=BLUE progress=0.05"));
        String hot = run("temperature999 set Steve 95", "tick 20", "status");
        // Health carries over from the cold run, so 18.0 is a second point of damage after 19.0.
        assertTrue(hot.contains("18.0 effects=[SLOWNESS] sound=ENTITY_PLAYER_BREATH"));
        assertTrue(hot.contains("§cBurning color=RED progress=0.95"));
    }

    @Test
    public void quitForgetsAndJoinStartsAt50() {
        // Only a boss bar prints the player list [Steve], so its absence means the bar no longer
        // holds Steve.
        assertFalse(run("temperature999 set Steve 70", "quit Steve", "status").contains("[Steve]"));
        run("join Steve");
        assertEquals(50, temperature(), 0);
    }

    @Test
    public void reloadMakesAnUnlistedWorldStayStill() throws Exception {
        // The stub world is always named world, so swapping the listed name leaves it off the list
        // after reload.
        Files.writeString(config(), Files.readString(config()).replace("- world", "- nether"));
        assertEquals(0, change("biome DESERT", "temperature999 reload"), 0);
    }

    @Test
    public void getAndSet() {
        run("temperature999 set Steve 0.5");
        assertTrue(run("as Steve temperature999 get").contains("Steve's temperature is 0.5"));
        assertTrue(run("temperature999 get Nobody").contains("Unknown player: Nobody"));
        assertTrue(run("temperature999 set Steve warm").contains("Not a number: warm"));
        // No subcommand returns false, so the stub prints the plugin.yml usage with its command
        // placeholder replaced.
        assertTrue(run("temperature999").startsWith("/temperature999 reload |"));
    }

    @Test
    public void toggleHidesTheBarAndEffects() {
        String hidden = run("as Steve temperature999 toggle", "temperature999 set Steve 5", "tick 1", "status");
        assertTrue(hidden.contains("effects=[] sound=null") && hidden.contains("1.0 hidden"));
        assertFalse(run("as Steve temperature999 toggle", "tick 20", "status").contains("hidden"));
    }

    @Test
    public void stopRemovesEveryBar() {
        assertFalse(run("stop", "status").contains("[Steve]"));
    }
}
