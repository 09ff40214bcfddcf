// Stand-in for Minecraft's StonecutterScreenHandler (intermediary class_3971): offers the recipes of the stack put in.
package net.minecraft;

import java.util.List;

public class class_3971 extends class_1703 {
    private final class_3914 field_17630;
    private final class_1937 field_17632;
    private List<class_8786<class_1867>> availableRecipes = List.of();

    public class_3971(int syncId, class_1661 playerInventory, class_3914 context) {
        super(class_3917.STONECUTTER, syncId);
        this.field_17630 = context;
        this.field_17632 = playerInventory.field_7546.method_37908();
    }

    /** updateInput: the recipes offered for the stack in the input slot */
    public void method_17855(class_1799 stack) {
        availableRecipes = List.of();
        if (!stack.method_7960()) {
            availableRecipes = field_17632.method_8503().getRecipeManager().method_17877(class_3956.STONECUTTING, class_9695.of(List.of(stack)), field_17632);
        }
    }

    /** getAvailableRecipes */
    public List<class_8786<class_1867>> method_17875() {
        return availableRecipes;
    }
}
