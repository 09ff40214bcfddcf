/*
 * Lets Predicator veto the entity that class_2570's method_10898 creates through method_5883 on a
 * class_1299<class_1528>. The wrapper builds a context from the block position, state, block
 * entity, the fluid at that position and a target position taken from the match result. It adds
 * item and player data only when Predicator.ITEM_USE_LOCAL holds a class_1838, then asks
 * checkWitherSpawnPredicates. A refusal returns null in place of the created entity.
 */
package com.ralrivel.predicator.mixin.actions;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.ralrivel.predicator.Predicator;
import com.ralrivel.predicator.predicate.TextCondition;

import java.util.Optional;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1528;
import net.minecraft.class_1657;
import net.minecraft.class_181;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2570;
import net.minecraft.class_2631;
import net.minecraft.class_2680;
import net.minecraft.class_2700;
import net.minecraft.class_3218;
import net.minecraft.class_47;
import net.minecraft.class_8567;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_2570.class)
public abstract class WitherSkullBlockMixin {

    /**
     * The wrapped creation call only supplies the type and the world, so pos and blockEntity are
     * captured from the method arguments, and blockState and result from its locals.
     */
    @WrapOperation(
            method = "method_10898",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1299;method_5883(Lnet/minecraft/class_1937;)Lnet/minecraft/class_1297;")
    )
    private class_1297 predicator$witherSpawnHandlerWrapper(class_1299<class_1528> instance, class_1937 world, Operation<class_1528> original,
                                                  @Local(argsOnly = true) class_2338 pos,
                                                  @Local(argsOnly = true) class_2631 blockEntity,
                                                  @Local class_2680 blockState,
                                                  @Local class_2700.class_2702 result
    ) {
        if (world instanceof class_3218 serverWorld) {
            // The usage context is read from Predicator.ITEM_USE_LOCAL rather than passed in. When
            // it is null, the item, player, name and attacker entries are all left out of the set.
            class_1838 ctx = Predicator.ITEM_USE_LOCAL.get();

            class_8567.class_8568 builder = new class_8567.class_8568(serverWorld)
                    .method_51874(class_181.field_24424, pos.method_46558())
                    .method_51874(class_181.field_1224, blockState)
                    .method_51874(class_181.field_1228, blockEntity)
                    .method_51874(Predicator.fluid_state, serverWorld.method_8316(pos))
                    .method_51874(Predicator.target, result.method_11717(1, 2, 0).method_11683().method_46558()); //the resulting block position

            if (ctx != null) {
                builder.method_51874(class_181.field_1229, ctx.method_8041());

                class_1657 player = ctx.method_8036();
                // A usage context can hold no player, so the player entries are guarded separately
                // from the item.
                if (player != null) {
                    builder.method_51874(class_181.field_1226, player)
                            .method_51874(TextCondition.entity_name, player.method_5476().getString());

                    if (player.method_49107() instanceof class_1657 attacker) builder.method_51874(class_181.field_1233, attacker);
                }
            }

            var parameterSet = builder.method_51875(Predicator.contextType);

            var context = new class_47.class_48(parameterSet).method_309(Optional.empty());

            // pos is given to the check directly, as well as being in the context as a position.
            if (Predicator.checkWitherSpawnPredicates(serverWorld.method_8503(), serverWorld, context, pos))
                return original.call(instance, world);
            // On refusal, method_5883 is never called and null is returned to the caller in place
            // of an entity.
            return null;
        }

        // Worlds that are not a class_3218 skip the check and create the entity as usual.
        return original.call(instance, world);
    }
}
