// Stand-in for Minecraft's CraftingInventory (intermediary class_1715): a crafting grid that tells its screen of changes.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1715 extends class_1277 implements class_8566 {
    private final class_1703 handler;

    public class_1715(class_1703 handler, int width, int height) {
        super(width * height);
        this.handler = handler;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        super.method_5447(slot, stack);
        handler.method_7609(this);
    }

    @Override
    public class_9695 method_59961() {
        List<class_1799> stacks = new ArrayList<>();
        for (int i = 0; i < method_5439(); i++) stacks.add(method_5438(i));
        return class_9695.of(stacks);
    }
}
