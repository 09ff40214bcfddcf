/*
 * Forwards the per-entity-type slot group map to TrinketsSlots.reloadHook each time the Trinkets
 * entity slot loader finishes setSlots.
 */
package com.ralrivel.predicator.mixin.compat.trinkets.present;

import com.ralrivel.predicator.slot.TrinketsSlots;

import dev.emi.trinkets.api.SlotGroup;
import dev.emi.trinkets.data.EntitySlotLoader;

import java.util.Map;

import net.minecraft.class_1299;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = EntitySlotLoader.class, remap = false)
public abstract class EntitySlotLoaderMixin {
    
    /**
     * At TAIL, setSlots has completed its own handling before the hook runs, and the hook gets the
     * same map object setSlots received.
     */
    @Inject(method = "setSlots", at = @At("TAIL"))
    private void predicator_refreshTrinketSlots(Map<class_1299<?>, Map<String, SlotGroup>> slots, CallbackInfo ci){
        TrinketsSlots.reloadHook(slots);
    }
}
