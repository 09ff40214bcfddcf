// Stand-in for Minecraft's CampfireBlockEntity (intermediary class_3924): four slots of food cooking.
package net.minecraft;

import java.util.List;
import java.util.Optional;

public class class_3924 extends class_2586 {
    private final class_2371<class_1799> field_17383 = class_2371.method_10213(4, class_1799.field_8037);

    public class_3924(class_2338 pos, class_2680 state) {
        super(class_2591.CAMPFIRE, pos, state);
    }

    /** getItemsBeingCooked */
    public class_2371<class_1799> method_17505() {
        return field_17383;
    }

    /** getRecipeFor */
    public Optional<class_3920> method_17502(class_1799 item) {
        if (field_11863 == null || field_17383.stream().noneMatch(class_1799::method_7960)) return Optional.empty();
        return field_11863.method_8503().getRecipeManager().method_8132(class_3956.CAMPFIRE_COOKING, class_9695.of(List.of(item)), field_11863)
                .map(class_8786::comp_1933);
    }

    /** addItem: puts one item of the stack in a free slot */
    public boolean method_17503(class_1309 user, class_1799 stack, int cookTime) {
        for (int i = 0; i < field_17383.size(); i++) {
            if (field_17383.get(i).method_7960()) {
                // Unlike Minecraft, which also sets this slot's cook time and progress, this stub
                // ignores cookTime and user.
                field_17383.set(i, stack.method_7971(1));
                return true;
            }
        }
        return false;
    }
}
