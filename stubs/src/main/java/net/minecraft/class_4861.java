// Stand-in for Minecraft's ForgingScreenHandler (intermediary class_4861): a screen with input slots and a result slot.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public abstract class class_4861 extends class_1703 {
    protected final class_1731 field_22479;
    protected final class_1263 field_22480;
    protected final class_3914 field_22481;
    protected final class_1657 field_22482;

    public class_4861(@Nullable class_3917<?> type, int syncId, class_1661 playerInventory, class_3914 context) {
        super(type, syncId);
        this.field_22481 = context;
        this.field_22482 = playerInventory.field_7546;
        this.field_22479 = new class_1731();
        this.field_22480 = new class_1277(3) {
            @Override
            public void method_5447(int slot, class_1799 stack) {
                super.method_5447(slot, stack);
                method_7609(this);
            }
        };
    }

    /** The input slots, for filling them. */
    public class_1263 input() {
        return field_22480;
    }

    /** The result slot, for reading it. */
    public class_1731 result() {
        return field_22479;
    }

    /** updateResult */
    public abstract void method_24928();

    @Override
    public void method_7609(class_1263 inventory) {
        if (inventory == field_22480) method_24928();
    }
}
