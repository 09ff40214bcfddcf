// Stand-in for Minecraft's ProjectileEntity (intermediary class_1676): an entity thrown or shot by an owner, carrying an item.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public abstract class class_1676 extends class_1297 implements class_8046 {
    @Nullable
    private class_1297 owner;
    protected class_1799 stack = class_1799.field_8037;

    protected class_1676(class_1299<? extends class_1676> type, class_1937 world) {
        super(type, world);
    }

    @Override
    @Nullable
    public class_1297 method_24921() {
        return owner;
    }

    /** setOwner */
    public void method_7432(@Nullable class_1297 owner) {
        this.owner = owner;
    }

    /** The item this projectile carries. */
    public void setStack(class_1799 stack) {
        this.stack = stack;
    }

    /** onEntityHit */
    public void method_7454(class_3966 entityHitResult) {
    }
}
