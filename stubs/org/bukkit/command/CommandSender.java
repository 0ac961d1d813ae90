// Bukkit API stand-in: the console prints what it is sent.
package org.bukkit.command;

public class CommandSender {

    private final String name;

    public CommandSender(String name) { this.name = name; }

    public String getName() { return name; }
    public void sendMessage(String message) { System.out.println(message); }
}
