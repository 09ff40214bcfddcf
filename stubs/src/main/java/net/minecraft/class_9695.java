// Stand-in for Minecraft's RecipeInput (intermediary class_9695): the stacks a recipe is matched against.
package net.minecraft;

import java.util.List;

public interface class_9695 {
    /** getStackInSlot */
    class_1799 method_59984(int slot);

    /** getSize */
    int method_59983();

    /** A recipe input holding these stacks. */
    static class_9695 of(List<class_1799> stacks) {
        return new class_9695() {
            @Override
            public class_1799 method_59984(int slot) {
                return stacks.get(slot);
            }

            @Override
            public int method_59983() {
                return stacks.size();
            }
        };
    }
}
