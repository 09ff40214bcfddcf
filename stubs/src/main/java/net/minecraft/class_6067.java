// Stand-in for Minecraft's InventoryOwner (intermediary class_6067): a mob that carries an inventory.
package net.minecraft;

public interface class_6067 {
    /** getInventory */
    class_1277 method_35199();
}
