// Stand-in for Minecraft's EggEntity (intermediary class_1681): hurts the entity it hits by 0.0F.
package net.minecraft;

public class class_1681 extends class_1676 {
    public class_1681(class_1299<? extends class_1681> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public void method_7454(class_3966 entityHitResult) {
        super.method_7454(entityHitResult);
        entityHitResult.method_17782().method_5643(method_48923().projectile("thrown", this, method_24921()), 0.0F);
    }
}
