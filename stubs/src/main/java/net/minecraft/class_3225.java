// Stand-in for Minecraft's ServerPlayerInteractionManager (intermediary class_3225): carries out a player's use and break actions.
package net.minecraft;

public class class_3225 {
    protected final class_3222 player;

    public class_3225(class_3222 player) {
        this.player = player;
    }

    /** interactItem: uses the stack in the hand */
    public class_1269 method_14256(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand) {
        class_1271<class_1799> result = stack.method_7913(world, player, hand);
        if (result.method_5466() != stack) player.method_6122(hand, result.method_5466());
        return result.method_5467();
    }

    /** interactBlock: uses the block with the stack, then the block itself, then the stack on the block */
    public class_1269 method_14262(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hitResult) {
        class_2680 state = world.method_8320(hitResult.method_17777());
        class_9062 itemResult = state.method_55780(stack, world, player, hand, hitResult);
        if (itemResult == class_9062.field_47728 || itemResult == class_9062.field_47729) return itemResult.method_55645();
        if (itemResult == class_9062.field_47731 && hand == class_1268.field_5808) {
            class_1269 result = state.method_55781(world, player, hitResult);
            if (result.method_23665()) return result;
        }
        if (!stack.method_7960()) return stack.method_7981(new class_1838(player, hand, hitResult));
        return class_1269.field_5811;
    }

    /** processBlockBreakingAction: breaks the block when the player may change it */
    public void method_14263(class_2338 pos) {
        if (!player.method_51469().method_8505(player, pos)) return;
        method_14266(pos);
    }

    /** tryBreakBlock */
    public boolean method_14266(class_2338 pos) {
        return player.method_51469().method_8650(pos, false);
    }
}
