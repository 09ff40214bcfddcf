/*
 * Right after the parameter set's Object constructor call, adds derived entries to the incoming
 * parameter map. The vehicle of the entity under class_181.field_1226 is added when that entity is
 * riding. The fluid state of the block state under class_181.field_1224 is added when that key is
 * present.
 */
package com.ralrivel.predicator.mixin.lifecycle;

import com.ralrivel.predicator.Predicator;

import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_169;
import net.minecraft.class_181;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_8567;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Injects extra parameters containing the entity mounted on and the fluid state of the block state
 */
@Mixin(class_8567.class)
public abstract class LootContextParameterSetMixin {
    
    /**
     * This point comes before the rest of the constructor body, so the entries are in the map
     * before the constructor does anything with it.
     */
    @Inject(method = "<init>", at = @At(value = "INVOKE", target = "Ljava/lang/Object;<init>()V", shift = At.Shift.AFTER))
    private void predicator_initExtra(class_3218 world, Map<class_169<?>,Object> parameters, Map<class_2960,class_8567.class_49> dynamicDrops, float luck,  CallbackInfo ci){
		// Added only when the value is an entity whose method_5765 is true. putIfAbsent keeps an
		// existing mount entry, and exceptions are logged instead of thrown, so context creation
		// goes on.
		if (parameters.containsKey(class_181.field_1226) && parameters.get(class_181.field_1226) instanceof class_1297 e && e.method_5765()) {
			try{
				parameters.putIfAbsent(Predicator.mount_entity, e.method_5854());
			}
			catch (Exception ex){
				Predicator.LOGGER.warn("Couldn't add mount predicate parameter to context", ex);
			}
		}
		if (parameters.containsKey(class_181.field_1224)) {
			try {
				// The cast requires the stored value to be a block state. Any exception, a failed
				// cast included, is caught and logged, and the fluid entry is then absent.
				parameters.putIfAbsent(Predicator.fluid_state, ((class_2680) parameters.get(class_181.field_1224)).method_26227());
			}
			catch (Exception ex) {
				Predicator.LOGGER.warn("Couldn't add fluid state predicate parameter to context", ex);
			}
		}
	}
}
