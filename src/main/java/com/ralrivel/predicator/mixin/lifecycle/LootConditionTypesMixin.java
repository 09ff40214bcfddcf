/*
 * When the loot condition type class finishes its static initializer, calls the bootstrap method
 * of nine Predicator predicate classes, one after another.
 */
package com.ralrivel.predicator.mixin.lifecycle;

import com.ralrivel.predicator.predicate.BlockStateAlternates;
import com.ralrivel.predicator.predicate.ContextAlternates;
import com.ralrivel.predicator.predicate.Debug;
import com.ralrivel.predicator.predicate.EntityAlternates;
import com.ralrivel.predicator.predicate.FluidStateCondition;
import com.ralrivel.predicator.predicate.PositionAlternates;
import com.ralrivel.predicator.predicate.TextCondition;
import com.ralrivel.predicator.predicate.ToolAlternates;
import com.ralrivel.predicator.predicate.WorldAlternates;

import net.minecraft.class_217;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Injects custom conditions loading
 */
@Mixin(class_217.class)
public abstract class LootConditionTypesMixin {

	/**
	 * At TAIL of the static initializer every built-in field of class_217 is already set before
	 * any bootstrap runs. The calls run once per class load, in the order listed, so an
	 * order-dependent bootstrap must keep its place in this sequence.
	 */
	@Inject(method = "<clinit>", at = @At("TAIL"))
	private static void predicator$registerCustomTypes(CallbackInfo ci) {
		TextCondition.bootstrap();
		PositionAlternates.bootstrap();
		BlockStateAlternates.bootstrap();
		ToolAlternates.bootstrap();
		WorldAlternates.bootstrap();
		EntityAlternates.bootstrap();
		FluidStateCondition.bootstrap();
		ContextAlternates.bootstrap();
		Debug.bootstrap();
	}
}
