/*
 * Passes each newly built loot context parameter, with its id, to
 * LootContextParameterRegistry.registerParameter.
 */
package com.ralrivel.predicator.mixin.lifecycle;

import com.ralrivel.predicator.util.LootContextParameterRegistry;

import net.minecraft.class_169;
import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Injects registering of predicate {@link class_169}
 */
@Mixin(class_169.class)
public abstract class LootContextParameterMixin {
    
    /**
     * RETURN means construction has finished before the object is registered. The cast goes
     * through Object because the mixin class itself is not a subtype of class_169.
     */
    @Inject(method="<init>", at = @At("RETURN"))
    private void predicator_registerParameter(class_2960 id, CallbackInfo ci){
        LootContextParameterRegistry.registerParameter(id, (class_169<?>) (Object)this);
    }
}
