// Stand-in for Minecraft's FireworkRocketEntity (intermediary class_1671): explodes on hit, hurting living entities within 5 blocks but its shooter.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_1671 extends class_1676 {
    @Nullable
    private class_1309 field_7616;

    public class_1671(class_1299<? extends class_1671> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public void method_7432(@Nullable class_1297 owner) {
        super.method_7432(owner);
        this.field_7616 = owner instanceof class_1309 living ? living : null;
    }

    @Override
    public void method_7454(class_3966 entityHitResult) {
        super.method_7454(entityHitResult);
        method_7475();
        method_31472();
    }

    /** explode */
    private void method_7475() {
        class_1937 world = method_37908();
        if (!(world instanceof class_3218 serverWorld)) return;
        for (class_1309 livingEntity : serverWorld.method_18467(class_1309.class, class_238.around(method_19538(), 5))) {
            // A fixed 5 damage, unlike Minecraft, where the damage grows with the rocket's
            // explosions and falls with distance.
            if (livingEntity != this.field_7616) livingEntity.method_5643(method_48923().method_48805(this, method_24921()), 5.0F);
        }
    }
}
