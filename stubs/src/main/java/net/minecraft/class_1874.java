// Stand-in for Minecraft's AbstractCookingRecipe (intermediary class_1874): one item cooked into another.
package net.minecraft;

import java.util.List;

/**
 * Unlike Minecraft's cooking recipes, this stub keeps no experience, group or category.
 */
public class class_1874 implements class_1860<class_9695> {
    private final class_3956<?> type;
    private final class_1792 ingredient;
    private final class_1799 result;
    private final int cookTime;

    public class_1874(class_3956<?> type, class_1792 ingredient, class_1799 result, int cookTime) {
        this.type = type;
        this.ingredient = ingredient;
        this.result = result;
        this.cookTime = cookTime;
    }

    @Override
    public List<class_1792> ingredients() {
        return List.of(ingredient);
    }

    @Override
    public class_3956<?> method_17716() {
        return type;
    }

    @Override
    public class_1799 method_8110(class_7225.class_7874 registries) {
        return result;
    }

    /** getCookingTime */
    public int method_8167() {
        return cookTime;
    }
}
