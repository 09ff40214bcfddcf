/*
 * Puts the usage context given to ItemStack.method_7981 into Predicator.ITEM_USE_LOCAL at entry
 * and removes it on return, so code reached during that call can read it.
 */
package com.ralrivel.predicator.mixin.lifecycle;

import com.ralrivel.predicator.Predicator;

import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1838;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Injects into {@link class_1799#method_7981(class_1838)} to expose the usage context while it runs
 */
@Mixin(class_1799.class)
public abstract class ItemStackMixin {
    
    @Inject(method = "method_7981", at = @At("HEAD"))
    private void predicator$registerUsingPlayerLocal(class_1838 ctx, CallbackInfoReturnable<class_1269> cir){
        Predicator.ITEM_USE_LOCAL.set(ctx);
    }

    /**
     * RETURN injects at every return point of method_7981, so the value is removed whichever
     * branch returns.
     */
    @Inject(method = "method_7981", at = @At("RETURN"))
    private void predicator$clearUsingPlayerLocal(class_1838 ctx, CallbackInfoReturnable<class_1269> cir){
        Predicator.ITEM_USE_LOCAL.remove();
    }
}
