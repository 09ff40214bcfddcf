// Stand-in for Minecraft's VillagerEntity (intermediary class_1646): a mob with an 8-slot inventory.
package net.minecraft;

public class class_1646 extends class_1308 implements class_6067 {
    private final class_1277 inventory = new class_1277(8);

    public class_1646(class_1299<? extends class_1646> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public class_1277 method_35199() {
        return inventory;
    }
}
