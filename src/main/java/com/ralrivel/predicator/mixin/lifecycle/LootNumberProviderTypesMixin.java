/*
 * Calls NumberProviders.bootstrap once the loot number provider type class has finished its static
 * initializer.
 */
package com.ralrivel.predicator.mixin.lifecycle;

import com.ralrivel.predicator.predicate.NumberProviders;

import net.minecraft.class_5659;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Injects {@link com.ralrivel.predicator.predicate.NumberProviders} into LootNumberProviders
 */
@Mixin(class_5659.class)
public abstract class LootNumberProviderTypesMixin {

	/**
	 * At TAIL the built-in provider types already exist when bootstrap runs, and it runs once per
	 * class load.
	 */
	@Inject(method = "<clinit>", at = @At("TAIL"))
	private static void predicator$registerCustomLootProviderTypes(CallbackInfo ci) {
		NumberProviders.bootstrap();
	}
}
