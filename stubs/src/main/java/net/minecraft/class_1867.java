// Stand-in for Minecraft's ShapelessRecipe (intermediary class_1867): the stand-in's crafting, smithing and stonecutting recipes.
package net.minecraft;

import java.util.List;

public record class_1867(class_3956<?> type, List<class_1792> ingredients, class_1799 result) implements class_1860<class_9695> {
    @Override
    public class_3956<?> method_17716() {
        return type;
    }

    @Override
    public class_1799 method_8110(class_7225.class_7874 registries) {
        return result;
    }
}
