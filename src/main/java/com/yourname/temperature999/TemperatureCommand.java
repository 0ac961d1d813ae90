/*
 * Handles the plugin's command from a console or player sender: reload re-reads the configuration,
 * toggle flips the calling player's display flag, get reports a temperature and set parses and
 * stores one. All state lives in the Temperature999 instance given to the constructor, and a false
 * return makes the server send the command's usage text.
 */
package com.yourname.temperature999;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TemperatureCommand implements CommandExecutor {

    private final Temperature999 plugin;

    public TemperatureCommand(Temperature999 plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        String subCommand = args.length > 0 ? args[0].toLowerCase() : "";
        if (subCommand.equals("reload")) {
            plugin.reloadConfiguration();
            sender.sendMessage(ChatColor.GREEN + "Config reloaded.");
            return true;
        }
        // From the console, toggle matches neither get nor set below and so returns false.
        if (subCommand.equals("toggle") && sender instanceof Player player) {
            plugin.toggleDisplay(player.getUniqueId());
            sender.sendMessage(ChatColor.GREEN + (plugin.isDisplayToggled(player.getUniqueId()) ? "Display hidden." : "Display shown."));
            return true;
        }
        // get needs a name or a player sender to fall back on; set needs a name and a value, as in
        // set Steve 3, which gives three args.
        boolean get = subCommand.equals("get") && (args.length > 1 || sender instanceof Player);
        if (!get && !(subCommand.equals("set") && args.length > 2)) {
            return false;
        }
        Player target = args.length > 1 ? Bukkit.getPlayerExact(args[1]) : (Player) sender;
        // Null only when a name was given, so args[1] exists here.
        if (target == null) {
            sender.sendMessage(ChatColor.RED + "Unknown player: " + args[1]);
        } else if (get) {
            sender.sendMessage(ChatColor.GREEN + target.getName() + "'s temperature is " + plugin.getPlayerTemperature(target.getUniqueId()));
        } else {
            try {
                double temperature = Double.parseDouble(args[2]);
                plugin.setPlayerTemperature(target.getUniqueId(), temperature);
                sender.sendMessage(ChatColor.GREEN + target.getName() + "'s temperature set to " + temperature);
            } catch (NumberFormatException e) {
                sender.sendMessage(ChatColor.RED + "Not a number: " + args[2]);
            }
        }
        return true;
    }
}
