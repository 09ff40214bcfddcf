// Stand-in for Minecraft's SmithingScreenHandler (intermediary class_4862): template, base and addition make the result.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_4862 extends class_4861 {
    private final class_1937 field_25385;

    public class_4862(int syncId, class_1661 playerInventory, class_3914 context) {
        super(class_3917.SMITHING, syncId, playerInventory, context);
        this.field_25385 = playerInventory.field_7546.method_37908();
    }

    @Override
    public void method_24928() {
        List<class_1799> stacks = new ArrayList<>();
        for (int i = 0; i < 3; i++) stacks.add(field_22480.method_5438(i));
        class_9695 input = class_9695.of(stacks);
        List<class_8786<class_1867>> list = field_25385.method_8503().getRecipeManager().method_17877(class_3956.SMITHING, input, field_25385);
        class_1799 result = class_1799.field_8037;
        if (!list.isEmpty()) {
            class_1799 itemStack = list.get(0).comp_1933().method_8116(input, field_25385.method_30349());
            if (itemStack.method_45435(field_25385.method_45162())) result = itemStack;
        }
        // Minecraft also records the matched recipe and leaves a disabled result unset; this stub
        // records nothing and clears the slot.
        field_22479.method_5447(0, result);
    }
}
