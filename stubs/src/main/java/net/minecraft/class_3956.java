// Stand-in for Minecraft's RecipeType (intermediary class_3956).
package net.minecraft;

/**
 * This stub has only these five recipe types; Minecraft also defines others, such as blasting and
 * smoking.
 */
public class class_3956<T extends class_1860<?>> {
    public static final class_3956<class_1867> CRAFTING = new class_3956<>("crafting");
    public static final class_3956<class_1874> SMELTING = new class_3956<>("smelting");
    public static final class_3956<class_3920> CAMPFIRE_COOKING = new class_3956<>("campfire_cooking");
    public static final class_3956<class_1867> SMITHING = new class_3956<>("smithing");
    public static final class_3956<class_1867> STONECUTTING = new class_3956<>("stonecutting");

    private final String id;

    private class_3956(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
