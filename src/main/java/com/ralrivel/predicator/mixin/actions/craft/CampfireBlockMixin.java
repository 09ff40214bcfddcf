/*
 * Wraps the class_3924.method_17503 call inside class_3922.method_55765 so that a player placing a
 * stack is checked against the craft predicates for the recipe result first. The context carries
 * the player, its name and position, the placed stack, the block state, the block entity, the
 * entity's position as target, and the result. If the check fails, the original add is not called
 * and false is returned. Adds with no user never reach this wrapper; CampfireBlockEntityMixin
 * handles those.
 */
package com.ralrivel.predicator.mixin.actions.craft;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.ralrivel.predicator.Predicator;
import com.ralrivel.predicator.predicate.TextCondition;

import java.util.Optional;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_1937;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3920;
import net.minecraft.class_3922;
import net.minecraft.class_3924;
import net.minecraft.class_47;
import net.minecraft.class_8567;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_3922.class)
public abstract class CampfireBlockMixin {

    @WrapOperation(method = "method_55765", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3924;method_17503(Lnet/minecraft/class_1309;Lnet/minecraft/class_1799;I)Z"))
    private boolean predicator$campfireCraftHandlerWrapper(class_3924 instance, class_1309 entity, class_1799 stack, int cookTime, Operation<Boolean> original,
                                                            @Local(argsOnly = true) class_2680 state,
                                                            @Local(argsOnly = true) class_1937 world,
                                                            @Local Optional<class_3920> optional,
                                                            @Local(argsOnly = true) class_1657 player) {
        // An empty recipe Optional or a non-server world skips the predicates and runs the
        // original add unchanged.
        if(!optional.isEmpty() && world instanceof class_3218 serverWorld){
            class_1799 result = optional.get().method_8110(serverWorld.method_30349()).method_7972();

            // The player comes from the outer method's arguments, while the entity parameter is
            // only passed on to the original call.
            class_8567 parameterSet = new class_8567.class_8568(serverWorld)
                    .method_51874(class_181.field_24424, player.method_19538())
                    .method_51874(class_181.field_1226, player)
                    .method_51874(TextCondition.entity_name, player.method_5476().getString())
                    .method_51874(class_181.field_1229, stack)
                    .method_51874(class_181.field_1224, state)
                    .method_51874(class_181.field_1228, instance)
                    .method_51874(Predicator.target, instance.method_11016().method_46558())
                    .method_51874(Predicator.crafting_stack, result)
                    .method_51875(Predicator.contextType);

            class_47 context = new class_47.class_48(parameterSet).method_309(Optional.empty());

            // Unlike the class_2609 wrapper, there is no itemHasCraftCondition pre-check here, so
            // every placement with a recipe goes through checkItemOnCraftPredicates.
            if(Predicator.checkItemOnCraftPredicates(serverWorld.method_8503(), result.method_7909(), context)) {
                return original.call(instance, entity, stack, cookTime);
            }
            else{
                // On rejection the original add is skipped entirely rather than called and
                // overridden.
                return false;
            }
        }
        else return original.call(instance, entity, stack, cookTime);
    }
}
