// Stand-in for Minecraft's TridentEntity (intermediary class_1685).
package net.minecraft;

public class class_1685 extends class_1665 {
    public class_1685(class_1299<? extends class_1685> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public void method_7454(class_3966 entityHitResult) {
        class_1297 entity = entityHitResult.method_17782();
        class_1297 owner = ((class_1665) this).method_24921();
        // A fixed 8 damage, while Minecraft adds enchantment bonuses.
        entity.method_5643(method_48923().projectile("trident", this, owner == null ? this : owner), 8.0F);
    }
}
