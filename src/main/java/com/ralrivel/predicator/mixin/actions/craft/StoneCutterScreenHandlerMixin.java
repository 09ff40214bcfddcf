/*
 * Filters the recipe list that class_1863.method_17877 returns inside class_3971.method_17855 so
 * that only recipes whose result passes the craft predicates for this handler's player are kept.
 * The player is captured when the constructor returns and reused on every call. On a non-server
 * world the unfiltered list is returned.
 */
package com.ralrivel.predicator.mixin.actions.craft;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.ralrivel.predicator.Predicator;
import com.ralrivel.predicator.PredicatorEarlyUtils;
import com.ralrivel.predicator.predicate.TextCondition;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collector;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_1860;
import net.minecraft.class_1863;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3914;
import net.minecraft.class_3956;
import net.minecraft.class_3971;
import net.minecraft.class_47;
import net.minecraft.class_8567;
import net.minecraft.class_8786;
import net.minecraft.class_9695;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3971.class)
public abstract class StoneCutterScreenHandlerMixin {
    @Shadow @Final private class_1937 field_17632;

    /**
     * Only the constructor hook writes this field, so it holds the opening player for the
     * handler's whole life.
     */
    @Unique private class_1657 predicator$player;

    /**
     * RETURN ensures the field is set only after the original constructor has completed.
     */
    @Inject(method = "<init>(ILnet/minecraft/class_1661;Lnet/minecraft/class_3914;)V", at = @At("RETURN"))
    private void predicator$initUniqueInit(int syncId, class_1661 playerInventory, class_3914 context, CallbackInfo ci){
        this.predicator$player = playerInventory.field_7546;
    }

    // only offers the recipes whose result passes the craft predicates
    @WrapOperation(method = "method_17855", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1863;method_17877(Lnet/minecraft/class_3956;Lnet/minecraft/class_9695;Lnet/minecraft/class_1937;)Ljava/util/List;"))
    private <I extends class_9695,T extends class_1860<I>> List<class_8786<T>> predicator$updateRecipesHandlerWrapper(class_1863 instance, class_3956<T> recipeType, I recipeInput, class_1937 world, Operation<List<class_8786<T>>> original) {
        if(world instanceof class_3218 serverWorld){
            // Each recipe gets its own parameter set and predicate check, so a list of n recipes
            // costs n checks every time the list is rebuilt.
            return original.call(instance, recipeType, recipeInput, world).stream()
                    .filter(recipe -> {
                        class_1799 stack = recipe.comp_1933().method_8110(world.method_30349()).method_7972();
                        // Unlike the crafting and smithing wrappers, no Predicator.target entry is
                        // added here.
                        class_8567 parameterSet = new class_8567.class_8568(serverWorld)
                                .method_51874(class_181.field_24424, predicator$player.method_19538())
                                .method_51874(class_181.field_1226, predicator$player)
                                .method_51874(TextCondition.entity_name, predicator$player.method_5476().getString())
                                .method_51874(class_181.field_1229, predicator$player.method_5998(class_1268.field_5808))
                                .method_51874(Predicator.crafting_stack, stack)
                                .method_51875(Predicator.contextType);

                        class_47 context = new class_47.class_48(parameterSet).method_309(Optional.empty());

                        return Predicator.checkItemOnCraftPredicates(serverWorld.method_8503(), stack.method_7909(), context);
                    }).collect(Collector.of(ArrayList::new, ArrayList::add, PredicatorEarlyUtils::combineAdd,
                            Collector.Characteristics.UNORDERED));
        }
        else return original.call(instance, recipeType, recipeInput, world);
    }
}
