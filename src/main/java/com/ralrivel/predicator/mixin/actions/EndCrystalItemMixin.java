/*
 * Wraps the class_2881.method_12522() call inside class_1774.method_7884, so that call runs only
 * if Predicator.checkDragonRespawnPredicates passes. The parameter set covers the placement
 * position, the held stack, the block and fluid state, the new class_1511 entity and, when
 * present, the player. On denial only the wrapped call is skipped; the rest of method_7884 runs
 * unchanged.
 */
package com.ralrivel.predicator.mixin.actions;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.ralrivel.predicator.Predicator;
import com.ralrivel.predicator.predicate.TextCondition;

import java.util.Optional;

import net.minecraft.class_1511;
import net.minecraft.class_1657;
import net.minecraft.class_1774;
import net.minecraft.class_181;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2881;
import net.minecraft.class_3218;
import net.minecraft.class_47;
import net.minecraft.class_8567;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Checks the dragon respawn predicates before placing an end crystal triggers a dragon respawn
 */
@Mixin(class_1774.class)
public abstract class EndCrystalItemMixin {

    @WrapOperation(
            method = "method_7884",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_2881;method_12522()V"
            )
    )
    private static void predicator$respawnDragonHandlerWrapper(class_2881 instance, Operation<Void> original,
                                                                @Local(argsOnly = true) class_1838 context,
                                                                @Local class_1937 world,
                                                                @Local class_1511 endCrystalEntity) {
        // The unchecked cast assumes method_7884 reaches this wrap only with a class_3218 world.
        class_3218 serverWorld = (class_3218) world;
        class_1657 player = context.method_8036();
        class_2338 blockPos = context.method_8037();

        // The class_1511 captured by @Local becomes other_entity, and the block and fluid state
        // are both read at the context's method_8037() position.
        class_8567.class_8568 builder = new class_8567.class_8568(serverWorld)
                .method_51874(class_181.field_24424, blockPos.method_46558())
                .method_51874(class_181.field_1229, context.method_8041())
                .method_51874(class_181.field_1224, serverWorld.method_8320(blockPos))
                .method_51874(Predicator.other_entity, endCrystalEntity)
                .method_51874(Predicator.fluid_state, serverWorld.method_8316(blockPos));

        // method_8036() may be null, in which case no field_1226 or entity name is added and the
        // predicates see a context without an acting entity.
        if (player != null) {
            builder
                    .method_51874(class_181.field_1226, player)
                    .method_51874(TextCondition.entity_name, player.method_5476().getString());
            // The player's method_49107() result is added as field_1233 only when it is itself a
            // class_1657.
            if (player.method_49107() instanceof class_1657 attacker)
                builder.method_51874(class_181.field_1233, attacker);
        }

        class_8567 parameterSet = builder.method_51875(Predicator.contextType);

        class_47 ctx = new class_47.class_48(parameterSet).method_309(Optional.empty());

        if (Predicator.checkDragonRespawnPredicates(serverWorld.method_8503(), serverWorld, ctx, blockPos))
            original.call(instance);
    }
}
