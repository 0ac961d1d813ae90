// Bukkit API stand-in: only the armour is kept.
package org.bukkit.inventory;

public class PlayerInventory {

    private ItemStack[] armorContents = new ItemStack[4];

    public ItemStack[] getArmorContents() { return armorContents; }
    public void setArmorContents(ItemStack[] items) { armorContents = items; }
}
