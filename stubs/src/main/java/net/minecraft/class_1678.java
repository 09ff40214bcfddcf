// Stand-in for Minecraft's ShulkerBulletEntity (intermediary class_1678): hurts the entity it hits by 4.0F.
package net.minecraft;

public class class_1678 extends class_1676 {
    public class_1678(class_1299<? extends class_1678> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public void method_7454(class_3966 entityHitResult) {
        super.method_7454(entityHitResult);
        entityHitResult.method_17782().method_5643(method_48923().projectile("mob_projectile", this, method_24921()), 4.0F);
    }
}
