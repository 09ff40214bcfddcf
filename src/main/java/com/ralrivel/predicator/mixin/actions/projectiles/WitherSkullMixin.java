/*
 * Wraps the method_37908 call inside method_7454 of class_1687 and uses the world it returns as
 * the gate for the hit. The hit result is pulled in through @Local, and the owner comes from
 * method_24921. For a class_3218 world with a class_1657 owner, a parameter set is built from the
 * hit position, the owner, its name string, its class_1268.field_5808 stack, the value of
 * method_48923().method_48831() and the hit entity. The real world is handed back unless a check
 * fails.
 */
package com.ralrivel.predicator.mixin.actions.projectiles;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.ralrivel.predicator.Predicator;
import com.ralrivel.predicator.predicate.TextCondition;

import java.util.Optional;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1687;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3966;
import net.minecraft.class_47;
import net.minecraft.class_8046;
import net.minecraft.class_8567;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1687.class)
public abstract class WitherSkullMixin implements class_8046 {

    @WrapOperation(
        method = "method_7454", 
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_1687;method_37908()Lnet/minecraft/class_1937;"
        )
    )
    private class_1937 predicator$projectilesAttackHandlerWrapper(class_1687 instance, Operation<class_1937> original, @Local(argsOnly = true) class_3966 hitResult){
        class_1937 returnVal;
        // The real getter always runs. Its result is returned unless a check fails.
        class_1937 world = original.call(instance);
        returnVal = world;
        // In a world that is not a class_3218, no parameter set is built and the real world is
        // returned.
        if (world instanceof class_3218 serverWorld){
            class_1297 ownerEntity = this.method_24921();
            // An owner that is null or not a class_1657 leaves returnVal as the real world.
            if (ownerEntity instanceof class_1657 owner) {
                class_1799 itemStack = owner.method_5998(class_1268.field_5808);
                // The target checked is the hit result's entity, not the projectile itself.
                class_1297 target = hitResult.method_17782();
                class_8567 lootContextParameterSet = new class_8567.class_8568(serverWorld)
                .method_51874(class_181.field_24424, hitResult.method_17784())
                .method_51874(class_181.field_1226, owner)
                .method_51874(TextCondition.entity_name, owner.method_5476().getString())
                .method_51874(class_181.field_1229, itemStack)
                .method_51874(class_181.field_1231, instance.method_48923().method_48831())
                .method_51874(Predicator.other_entity, target)
                .method_51875(Predicator.contextType);
                class_47 lootContext = new class_47.class_48(lootContextParameterSet).method_309(Optional.empty());
                MinecraftServer server = world.method_8503();
                // Failing either check replaces the world with null for the caller, so the hit is
                // skipped. The item check runs only after the entity check passes.
                if (!(Predicator.checkEntityOnAttackPredicates(server, target, lootContext)
                && Predicator.checkItemOnAttackPredicates(server, itemStack.method_7909(), lootContext)))
                    returnVal = null;
            }
        }
        // The value returned is the real world in every case except a failed check, which returns
        // null.
        return returnVal;
    }

}
