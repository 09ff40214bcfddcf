// Stand-in for Minecraft's RecipeInputInventory (intermediary class_8566): a crafting grid.
package net.minecraft;

public interface class_8566 extends class_1263 {
    /** createRecipeInput */
    class_9695 method_59961();
}
