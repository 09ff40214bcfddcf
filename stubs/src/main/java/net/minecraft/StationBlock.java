// Stand-in block of the stand-in game (no Minecraft counterpart of its own): a crafting station that opens its screen when used.
package net.minecraft;

import java.util.function.BiFunction;

import org.jetbrains.annotations.Nullable;

public class StationBlock extends class_2248 {
    private final BiFunction<class_1657, class_3914, class_1703> screen;
    @Nullable
    private final class_2591<?> blockEntityType;

    public StationBlock(BiFunction<class_1657, class_3914, class_1703> screen, @Nullable class_2591<?> blockEntityType) {
        this.screen = screen;
        this.blockEntityType = blockEntityType;
    }

    /** onUse: opens the station's screen at this block */
    @Override
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        player.field_7512.method_7595(player);
        player.field_7512 = screen.apply(player, class_3914.method_17392(world, pos));
        return class_1269.field_5812;
    }

    @Override
    public class_2586 createBlockEntity(class_2338 pos, class_2680 state) {
        return blockEntityType == null ? null : blockEntityType.method_11032(pos, state);
    }
}
