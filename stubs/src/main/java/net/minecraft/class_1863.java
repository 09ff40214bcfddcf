// Stand-in for Minecraft's RecipeManager (intermediary class_1863): the fixed recipes of the stand-in, one per station.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class class_1863 {
    private final List<class_8786<?>> recipes = new ArrayList<>();

    /**
     * The recipes are fixed in this stub, while Minecraft's RecipeManager loads them from data
     * packs; the stick, smithing and stonecutting recipes here are all plain shapeless recipes.
     */
    public class_1863() {
        add("stick", new class_1867(class_3956.CRAFTING, List.of(class_1802.OAK_PLANKS, class_1802.OAK_PLANKS), new class_1799(class_1802.STICK, 4)));
        add("iron_ingot", new class_1874(class_3956.SMELTING, class_1802.IRON_ORE, new class_1799(class_1802.IRON_INGOT), 200));
        add("cooked_beef_from_campfire_cooking", new class_3920(class_1802.BEEF, new class_1799(class_1802.COOKED_BEEF), 600));
        add("netherite_sword_smithing", new class_1867(class_3956.SMITHING, List.of(class_1802.NETHERITE_UPGRADE_SMITHING_TEMPLATE,
                class_1802.DIAMOND_SWORD, class_1802.NETHERITE_INGOT), new class_1799(class_1802.NETHERITE_SWORD)));
        add("stone_bricks_from_stonecutting", new class_1867(class_3956.STONECUTTING, List.of(class_1802.STONE), new class_1799(class_1802.STONE_BRICKS)));
        add("stone_slab_from_stonecutting", new class_1867(class_3956.STONECUTTING, List.of(class_1802.STONE), new class_1799(class_1802.STONE_SLAB, 2)));
    }

    private void add(String id, class_1860<?> recipe) {
        recipes.add(new class_8786<>(class_2960.method_60654(id), recipe));
    }

    /** getAllMatches */
    @SuppressWarnings("unchecked")
    public <I extends class_9695, T extends class_1860<I>> List<class_8786<T>> method_17877(class_3956<T> type, I input, class_1937 world) {
        List<class_8786<T>> list = new ArrayList<>();
        for (class_8786<?> entry : recipes) {
            if (entry.comp_1933().method_17716() == type && ((T) entry.comp_1933()).method_8115(input, world)) list.add((class_8786<T>) entry);
        }
        return list;
    }

    /** getFirstMatch */
    public <I extends class_9695, T extends class_1860<I>> Optional<class_8786<T>> method_8132(class_3956<T> type, I input, class_1937 world) {
        return method_17877(type, input, world).stream().findFirst();
    }
}
