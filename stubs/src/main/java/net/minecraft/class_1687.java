// Stand-in for Minecraft's WitherSkullEntity (intermediary class_1687): hurts the entity it hits, in a server world.
package net.minecraft;

public class class_1687 extends class_1676 {
    public class_1687(class_1299<? extends class_1687> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public void method_7454(class_3966 entityHitResult) {
        super.method_7454(entityHitResult);
        if (this.method_37908() instanceof class_3218) {
            class_1297 owner = method_24921();
            entityHitResult.method_17782().method_5643(method_48923().projectile("wither_skull", this, owner == null ? this : owner), 8.0F);
        }
    }
}
