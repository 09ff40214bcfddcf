/*
 * Puts Predicator checks in front of four wrapped calls during server-side player interaction: the
 * permission check method_8505 while breaking, the stack's method_7913 and method_7981, and the
 * block state's method_55780. Each wrapper collects what is known at that point into a
 * Predicator.contextType parameter set and builds a context from it. It then asks the Predicator
 * check for the block or item involved. If the check passes, the original call runs and its result
 * is returned. Otherwise a fixed refusal value comes back and the original is skipped. The three
 * use wrappers bypass the checks for worlds where method_8608 is true or that are not a
 * class_3218.
 */
package com.ralrivel.predicator.mixin.actions;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.ralrivel.predicator.Predicator;
import com.ralrivel.predicator.predicate.TextCondition;

import java.util.Optional;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3225;
import net.minecraft.class_3965;
import net.minecraft.class_47;
import net.minecraft.class_8567;
import net.minecraft.class_9062;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_3225.class)
public abstract class ServerPlayerInteractionManagerMixin {
    @WrapOperation(
            method = "method_14263",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3218;method_8505(Lnet/minecraft/class_1657;Lnet/minecraft/class_2338;)Z")
    )
    private boolean predicator$processBreakInteractabilityHandlerWrapper(class_3218 world, class_1657 player, class_2338 pos, Operation<Boolean> original) {
        // The state is read once, first, so the same value feeds both the context and the block
        // used to pick the predicates.
        class_2680 state = world.method_8320(pos);

        // The position is taken from pos through method_46558, not from the player, so location
        // conditions test the block being broken. The block entity goes through method_51877
        // rather than method_51874, unlike the other entries.
        class_8567.class_8568 builder = new class_8567.class_8568(world)
                .method_51874(class_181.field_24424, pos.method_46558())
                .method_51874(class_181.field_1224, state)
                .method_51874(class_181.field_1226, player)
                .method_51874(TextCondition.entity_name, player.method_5476().getString())
                .method_51874(class_181.field_1229, player.method_5998(class_1268.field_5808))
                .method_51877(class_181.field_1228, world.method_8321(pos));

        if (player.method_49107() instanceof class_1657 attacker) builder.method_51874(class_181.field_1233, attacker);

        var parameterSet = builder.method_51875(Predicator.contextType);

        var context = new class_47.class_48(parameterSet).method_309(Optional.empty());

        // Predicates are looked up by the state's block. When they fail, false stands in for the
        // permission answer and the original check never runs.
        if (Predicator.checkOnBreakPredicates(world.method_8503(), state.method_26204(), context))
            return original.call(world, player, pos);
        return false;
    }

    @WrapOperation(
            method = "method_14256",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1799;method_7913(Lnet/minecraft/class_1937;Lnet/minecraft/class_1657;Lnet/minecraft/class_1268;)Lnet/minecraft/class_1271;")
    )
    private class_1271<class_1799> predicator$itemUseInteractionHandlerWrapper(class_1799 stack, class_1937 world, class_1657 player, class_1268 hand, Operation<class_1271<class_1799>> original) {
        // Only a class_3218 with method_8608 false is checked. This builder carries no position or
        // block state, since using an item this way has no target block.
        if (!world.method_8608() && world instanceof class_3218 serverWorld) {
            class_8567.class_8568 builder = new class_8567.class_8568(serverWorld)
                    .method_51874(class_181.field_1226, player)
                    .method_51874(TextCondition.entity_name, player.method_5476().getString())
                    .method_51874(class_181.field_1229, stack);

            if (player.method_49107() instanceof class_1657 attacker) builder.method_51874(class_181.field_1233, attacker);

            var parameterSet = builder.method_51875(Predicator.contextType);

            var context = new class_47.class_48(parameterSet).method_309(Optional.empty());

            // Predicates are chosen by the stack's item. On refusal, a result built by
            // method_22431 around the same stack is returned and the original use is skipped.
            if (Predicator.checkItemOnUsePredicates(serverWorld.method_8503(), stack.method_7909(), context))
                return original.call(stack, world, player, hand);
            else return class_1271.method_22431(stack);
        }
        // Worlds that fail the test above reach this call unchecked.
        return original.call(stack, world, player, hand);
    }

    /**
     * The wrapped call only supplies the stack and usage context, so player, world, hand and
     * hitResult are captured from the enclosing method's arguments, and state from its local of
     * that type.
     */
    @WrapOperation(
            method = "method_14262",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1799;method_7981(Lnet/minecraft/class_1838;)Lnet/minecraft/class_1269;")
    )
    private class_1269 predicator$itemInteractionUseHandlerWrapper(
            class_1799 stack, class_1838 usageContext, Operation<class_1269> original,
            @Local(argsOnly = true) class_3222 player,
            @Local(argsOnly = true) class_1937 world,
            @Local(argsOnly = true) class_1268 hand,
            @Local(argsOnly = true) class_3965 hitResult,
            @Local class_2680 state
    ) {
        if (!world.method_8608() && world instanceof class_3218 serverWorld) {
            // Here the position is the player's, while the clicked block's position goes under
            // Predicator.target and its state under field_1224. That lets conditions tell where
            // the player stands apart from what they aimed at.
            class_8567.class_8568 builder = new class_8567.class_8568(serverWorld)
                    .method_51874(class_181.field_1226, player)
                    .method_51874(class_181.field_24424, player.method_19538())
                    .method_51874(class_181.field_1224, state)
                    .method_51874(Predicator.target, hitResult.method_17777().method_46558())
                    .method_51874(TextCondition.entity_name, player.method_5476().getString())
                    .method_51874(class_181.field_1229, stack);

            if (player.method_49107() instanceof class_1657 attacker) builder.method_51874(class_181.field_1233, attacker);

            // The block entity is added only when one exists at the hit position, so no null goes
            // into the set.
            var blockEntity = serverWorld.method_8321(hitResult.method_17777());
            if (blockEntity != null) {
                builder.method_51874(class_181.field_1228, blockEntity);
            }

            var parameterSet = builder.method_51875(Predicator.contextType);

            var context = new class_47.class_48(parameterSet).method_309(Optional.empty());

            // This is gated by the item, like the earlier item wrapper, but a refusal returns the
            // fixed field_5814 result instead of a stack result.
            if (Predicator.checkItemOnUsePredicates(serverWorld.method_8503(), stack.method_7909(), context))
                return original.call(stack, usageContext);
            else return class_1269.field_5814;
        }
        return original.call(stack, usageContext);
    }

    @WrapOperation(
            method = "method_14262",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2680;method_55780(Lnet/minecraft/class_1799;Lnet/minecraft/class_1937;Lnet/minecraft/class_1657;Lnet/minecraft/class_1268;Lnet/minecraft/class_3965;)Lnet/minecraft/class_9062;")
    )
    private class_9062 predicator$blockInteractionHandlerWrapper(class_2680 state, class_1799 stack, class_1937 world, class_1657 player, class_1268 hand, class_3965 hitResult, Operation<class_9062> original) {
        if(!world.method_8608() && world instanceof class_3218 serverWorld) {
            // When the boolean game rule under Predicator.onUse_requireOverride_key is on and
            // Predicator.overridesOnUse returns false for this block, no context is built and the
            // interaction runs unchecked. With the rule off, every block on a class_3218 is
            // checked.
            if (
                    world.method_8450().method_8355(Predicator.onUse_requireOverride_key)
                    && !Predicator.overridesOnUse(state.method_26204())
            ) return original.call(state, stack, world, player, hand, hitResult);

            // The position here is the exact hit point from method_17784, not a block position
            // like in the other wrappers.
            class_8567.class_8568 builder = new class_8567.class_8568(serverWorld)
                    .method_51874(class_181.field_24424, hitResult.method_17784())
                    .method_51874(class_181.field_1224, state)
                    .method_51874(class_181.field_1226, player)
                    .method_51874(TextCondition.entity_name, player.method_5476().getString())
                    .method_51874(class_181.field_1229, stack)
                    .method_51877(class_181.field_1228, serverWorld.method_8321(hitResult.method_17777()));

            var blockEntity = serverWorld.method_8321(hitResult.method_17777());
            if (blockEntity != null) {
                builder.method_51874(class_181.field_1228, blockEntity);
            }

            var parameterSet = builder.method_51875(Predicator.contextType);

            var context = new class_47.class_48(parameterSet).method_309(Optional.empty());

            // This is gated by the block rather than the held item. A refusal returns field_47733
            // and the original block handling never runs.
            if (Predicator.checkBlockOnUsePredicates(serverWorld.method_8503(), state.method_26204(), context))
                return original.call(state, stack, world, player, hand, hitResult);
            else return class_9062.field_47733;
        }
        return original.call(state, stack, world, player, hand, hitResult);
    }
}
