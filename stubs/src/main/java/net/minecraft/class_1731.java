// Stand-in for Minecraft's CraftingResultInventory (intermediary class_1731): the result slot of a crafting screen.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_1731 extends class_1277 {
    @Nullable
    private class_8786<?> lastRecipe;

    public class_1731() {
        super(1);
    }

    /** shouldCraftRecipe: the recipe may be crafted; it is remembered as the last one */
    public boolean method_7665(class_1937 world, class_3222 player, class_8786<?> recipe) {
        lastRecipe = recipe;
        return true;
    }
}
