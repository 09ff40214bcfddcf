/*
 * Wraps the result stack's method_45435 check inside class_4862.method_24928 so that the craft
 * predicates become a second condition on the smithing result. The original check runs first, and
 * a false result is returned unchanged. On a server world, a context built from the inherited
 * field_22482 player, its name, position and held stack, a target position and the result decides
 * the outcome.
 */
package com.ralrivel.predicator.mixin.actions.craft;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.ralrivel.predicator.Predicator;
import com.ralrivel.predicator.predicate.TextCondition;
import com.ralrivel.predicator.util.ScreenHandlerContextPosAccessor;
import com.ralrivel.predicator.util.ScreenHandlerContextProvider;

import java.util.Optional;

import net.minecraft.class_1268;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3914;
import net.minecraft.class_3917;
import net.minecraft.class_47;
import net.minecraft.class_4861;
import net.minecraft.class_4862;
import net.minecraft.class_7699;
import net.minecraft.class_8567;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_4862.class)
public abstract class SmithingScreenHandlerMixin extends class_4861 implements ScreenHandlerContextProvider {
    /**
     * Shadowed world field, read only to tell whether this handler runs on a server world.
     */
    @Shadow @Final private class_1937 field_25385;

    public SmithingScreenHandlerMixin(@Nullable class_3917<?> type, int syncId, class_1661 playerInventory, class_3914 context) {
        super(type, syncId, playerInventory, context);
    }

    @WrapOperation(method = "method_24928", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1799;method_45435(Lnet/minecraft/class_7699;)Z"))
    private boolean predicator$smithingEnabledCraftHandlerWrapper(class_1799 recipeResult, class_7699 featureSet, Operation<Boolean> original){
        // Because the original check runs first, the predicates are never evaluated for a result
        // it rejects.
        if(!original.call(recipeResult, featureSet)) return false;
        if(field_25385 instanceof class_3218 serverWorld){
            class_8567 parameterSet = new class_8567.class_8568(serverWorld)
                    .method_51874(class_181.field_24424, field_22482.method_19538())
                    .method_51874(class_181.field_1226, field_22482)
                    .method_51874(TextCondition.entity_name, field_22482.method_5476().getString())
                    .method_51874(class_181.field_1229, field_22482.method_5998(class_1268.field_5808))
                    .method_51874(Predicator.target, ((ScreenHandlerContextPosAccessor) this.predicator$getHandlerContext().orElse(class_3914.field_17304)).predicator$getTargetPos().map(class_2338::method_46558).orElse(field_22482.method_19538()))
                    .method_51874(Predicator.crafting_stack, recipeResult)
                    .method_51875(Predicator.contextType);

            class_47 context = new class_47.class_48(parameterSet).method_309(Optional.empty());

            return Predicator.checkItemOnCraftPredicates(serverWorld.method_8503(), recipeResult.method_7909(), context);
        }
        else return true;
    }
}
