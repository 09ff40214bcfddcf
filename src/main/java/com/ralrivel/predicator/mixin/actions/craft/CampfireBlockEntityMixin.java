/*
 * Makes class_3924.method_17503 return false at its head, before the original body runs, when the
 * stack's recipe result has a craft condition and no user entity is given. Adds that come with a
 * user pass through here unchanged, and CampfireBlockMixin runs the predicate check for those.
 */
package com.ralrivel.predicator.mixin.actions.craft;

import com.ralrivel.predicator.Predicator;

import java.util.Optional;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3920;
import net.minecraft.class_3924;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3924.class)
public abstract class CampfireBlockEntityMixin extends class_2586 {
    CampfireBlockEntityMixin(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    /**
     * Shadow of the target's own recipe lookup, used to find the stack's recipe before it is
     * inserted.
     */
    @Shadow public abstract Optional<class_3920> method_17502(class_1799 item);

    // items with a craft condition can only be added by an entity
    @Inject(method = "method_17503", at = @At("HEAD"), cancellable = true)
    private void predicator$addItemCraftChecker(class_1309 user, class_1799 stack, int cookTime, CallbackInfoReturnable<Boolean> cir){
        Optional<class_3920> optional = this.method_17502(stack);
        // On a non-server world, or when no recipe matches the stack, no return value is set and
        // the original method runs.
        if(optional.isPresent() && this.field_11863 instanceof class_3218 serverWorld){
            class_3920 recipe = optional.get();
            // Only the combination of a conditioned result and a null user is refused. With a user
            // present, or for an unconditioned result, the original method continues.
            if(Predicator.itemHasCraftCondition(serverWorld.method_8503(), recipe.method_8110(serverWorld.method_30349()).method_7909()) && user == null){
                cir.setReturnValue(false);
            }
        }
    }
}
