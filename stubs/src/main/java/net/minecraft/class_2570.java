// Stand-in for Minecraft's WitherSkullBlock (intermediary class_2570): a wither skeleton skull that completes a wither pattern spawns a wither.
package net.minecraft;

import java.util.function.Predicate;

public class class_2570 extends class_2248 {
    private static class_2700 witherBossPattern;

    /** getWitherBossPattern: three skulls on a T of soul sand; made on first use, once the blocks exist */
    @SuppressWarnings("unchecked")
    private static class_2700 method_10900() {
        if (witherBossPattern == null) {
            Predicate<class_2680> skull = isOf(class_2246.WITHER_SKELETON_SKULL), soulSand = isOf(class_2246.SOUL_SAND);
            witherBossPattern = new class_2700(new Predicate[]{skull, skull, skull}, new Predicate[]{soulSand, soulSand, soulSand},
                    new Predicate[]{s -> true, soulSand, s -> true});
        }
        return witherBossPattern;
    }

    private static Predicate<class_2680> isOf(class_2248 block) {
        return state -> state.method_27852(block);
    }

    @Override
    public class_2586 createBlockEntity(class_2338 pos, class_2680 state) {
        return new class_2631(pos, state);
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1657 placer, class_1799 stack) {
        if (world.method_8321(pos) instanceof class_2631 skull) method_10898(world, pos, skull);
    }

    /** onPlaced: builds the wither when the skull completes the pattern */
    public void method_10898(class_1937 world, class_2338 pos, class_2631 blockEntity) {
        // There is no difficulty check here, while Minecraft's WitherSkullBlock spawns no wither
        // on peaceful.
        if (world.method_8608()) return;
        class_2680 blockState = blockEntity.method_11010();
        if (!blockState.method_27852(class_2246.WITHER_SKELETON_SKULL) || pos.method_10264() < world.method_31607()) return;
        class_2700.class_2702 result = method_10900().method_11708(world, pos);
        if (result == null) return;
        class_1528 witherEntity = class_1299.WITHER.method_5883(world);
        if (witherEntity != null) {
            for (int row = 0; row < 3; row++) {
                for (int col = 0; col < 3; col++) world.method_8501(result.method_11717(col, row, 0).method_11683(), class_2246.AIR.method_9564());
            }
            class_2338 blockPos = result.method_11717(1, 2, 0).method_11683();
            witherEntity.method_5814(blockPos.method_10263() + 0.5, blockPos.method_10264() + 0.55, blockPos.method_10260() + 0.5);
            ((class_3218) world).method_8649(witherEntity);
        }
    }
}
