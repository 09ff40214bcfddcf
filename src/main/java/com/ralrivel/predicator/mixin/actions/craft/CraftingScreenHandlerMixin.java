/*
 * Wraps the class_1731.method_7665 call in the static class_1714.method_17399 so that the server
 * player's craft must pass the craft predicates for the recipe result before the original check
 * runs. The target position comes from the handler's context through ScreenHandlerContextProvider
 * and ScreenHandlerContextPosAccessor, and the player's own position stands in when none is
 * available. Non-server worlds skip the predicates.
 */
package com.ralrivel.predicator.mixin.actions.craft;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.ralrivel.predicator.Predicator;
import com.ralrivel.predicator.predicate.TextCondition;
import com.ralrivel.predicator.util.ScreenHandlerContextPosAccessor;
import com.ralrivel.predicator.util.ScreenHandlerContextProvider;

import java.util.Optional;

import net.minecraft.class_1268;
import net.minecraft.class_1703;
import net.minecraft.class_1714;
import net.minecraft.class_1731;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3914;
import net.minecraft.class_47;
import net.minecraft.class_8567;
import net.minecraft.class_8786;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1714.class)
public abstract class CraftingScreenHandlerMixin {

    /**
     * The wrapper is static because the wrapped method is static, so the handler has to be
     * captured from that method's arguments.
     */
    @WrapOperation(method = "method_17399", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1731;method_7665(Lnet/minecraft/class_1937;Lnet/minecraft/class_3222;Lnet/minecraft/class_8786;)Z"))
    private static boolean predicator$craftShouldCraftHandlerWrapper(class_1731 instance, class_1937 world, class_3222 serverPlayerEntity, class_8786<?> recipeEntry, Operation<Boolean> original,
                                                                     @Local(argsOnly = true) class_1703 handler) {
        if(world instanceof class_3218 serverWorld){
            class_1799 result = recipeEntry.comp_1933().method_8110(serverWorld.method_30349()).method_7972();
            class_8567 parameterSet = new class_8567.class_8568(serverWorld)
                    .method_51874(class_181.field_24424, serverPlayerEntity.method_19538())
                    .method_51874(class_181.field_1226, serverPlayerEntity)
                    .method_51874(TextCondition.entity_name, serverPlayerEntity.method_5476().getString())
                    .method_51874(class_181.field_1229, serverPlayerEntity.method_5998(class_1268.field_5808))
                    .method_51874(Predicator.target, ((ScreenHandlerContextPosAccessor) ((ScreenHandlerContextProvider) handler).predicator$getHandlerContext().orElse(class_3914.field_17304)).predicator$getTargetPos().map(class_2338::method_46558).orElse(serverPlayerEntity.method_19538()))
                    .method_51874(Predicator.crafting_stack, result)
                    .method_51875(Predicator.contextType);

            class_47 context = new class_47.class_48(parameterSet).method_309(Optional.empty());

            // The predicates run first. A rejection skips method_7665 altogether, and an approval
            // still leaves the final answer to the original method.
            if(Predicator.checkItemOnCraftPredicates(serverWorld.method_8503(), result.method_7909(), context)) {
                return original.call(instance, world, serverPlayerEntity, recipeEntry);
            }
            else{
                return false;
            }
        }
        else return original.call(instance, world, serverPlayerEntity, recipeEntry);
    }
}
