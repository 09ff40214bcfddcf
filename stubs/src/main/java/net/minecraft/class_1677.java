// Stand-in for Minecraft's SmallFireballEntity (intermediary class_1677): hurts the entity it hits.
package net.minecraft;

public class class_1677 extends class_3855 {
    public class_1677(class_1299<? extends class_1677> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public void method_7454(class_3966 entityHitResult) {
        super.method_7454(entityHitResult);
        entityHitResult.method_17782().method_5643(method_48923().method_48804(this, method_24921()), 5.0F);
    }
}
