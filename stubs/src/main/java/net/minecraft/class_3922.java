// Stand-in for Minecraft's CampfireBlock (intermediary class_3922): used with a cookable item, it puts the item on to cook.
package net.minecraft;

import java.util.Optional;

public class class_3922 extends class_2248 {
    @Override
    public class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        if (world.method_8321(pos) instanceof class_3924 campfire) {
            Optional<class_3920> optional = campfire.method_17502(stack);
            if (optional.isPresent()) {
                if (!world.method_8608() && campfire.method_17503(player, stack, optional.get().method_8167())) return class_9062.field_47728;
                return class_9062.field_47729;
            }
        }
        return class_9062.field_47731;
    }

    @Override
    public class_2586 createBlockEntity(class_2338 pos, class_2680 state) {
        return new class_3924(pos, state);
    }
}
