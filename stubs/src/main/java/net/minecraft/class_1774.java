// Stand-in for Minecraft's EndCrystalItem (intermediary class_1774): places an end crystal on obsidian or bedrock, which may start a dragon respawn.
package net.minecraft;

public class class_1774 extends class_1792 {
    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_2338 blockPos = context.method_8037();
        class_2680 blockState = world.method_8320(blockPos);
        if (!blockState.method_27852(class_2246.OBSIDIAN) && !blockState.method_27852(class_2246.BEDROCK)) return class_1269.field_5814;
        class_2338 up = blockPos.method_10084();
        if (!world.method_8320(up).method_26215()) return class_1269.field_5814;
        // The crystal spawns even if entities fill the space above, unlike Minecraft, which then
        // fails.
        class_1511 endCrystalEntity = new class_1511(class_1299.END_CRYSTAL, world);
        endCrystalEntity.method_5814(up.method_10263() + 0.5, up.method_10264(), up.method_10260() + 0.5);
        ((class_3218) world).method_8649(endCrystalEntity);
        class_2881 fight = ((class_3218) world).method_29198();
        if (fight != null) fight.method_12522();
        context.method_8041().method_7934(1);
        return class_1269.field_5812;
    }
}
