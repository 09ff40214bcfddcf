// Stand-in for Minecraft's PersistentProjectileEntity (intermediary class_1665): arrows and the like, which damage what they hit.
package net.minecraft;

public abstract class class_1665 extends class_1676 {
    protected class_1665(class_1299<? extends class_1665> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public void method_7454(class_3966 entityHitResult) {
        class_1297 entity = entityHitResult.method_17782();
        class_1297 owner = this.method_24921();
        class_1282 source = method_48923().projectile("arrow", this, owner == null ? this : owner);
        if (entity.method_5643(source, 2.0F)) method_31472();
    }
}
