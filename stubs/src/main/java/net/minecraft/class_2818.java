// Stand-in for Minecraft's WorldChunk (intermediary class_2818): a chunk of a world, which makes and drops block entities as blocks change.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_2818 extends class_2791 {
    private final class_1937 world;

    public class_2818(class_1937 world, class_1923 pos) {
        super(pos, new class_2843(), world, world.method_30349().method_30530(class_7924.field_41236), 0, null, null);
        this.world = world;
    }

    @Override
    @Nullable
    public class_2586 method_8321(class_2338 pos) {
        return field_34543.get(pos);
    }

    @Override
    @Nullable
    public class_2680 method_12010(class_2338 pos, class_2680 state, boolean moved) {
        // Unlike Minecraft, this stub skips heightmap updates, the old and new blocks' replace and
        // add callbacks, and marking the chunk for saving.
        class_2680 old = field_34545[method_31602(pos.method_10264())].set(pos.method_10263(), pos.method_10264(), pos.method_10260(), state);
        if (old.equals(state)) return null;
        if (old.method_26204() != state.method_26204()) field_34543.remove(pos);
        class_2586 blockEntity = field_34543.get(pos);
        if (blockEntity == null) blockEntity = state.method_26204().createBlockEntity(pos, state);
        if (blockEntity != null) {
            blockEntity.method_31662(world);
            blockEntity.method_31664(state);
            field_34543.put(pos, blockEntity);
        }
        return old;
    }
}
