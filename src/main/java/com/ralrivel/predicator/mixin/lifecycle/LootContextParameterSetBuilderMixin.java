/*
 * Changes the parameter set builder's build method in two ways. It records the requested context
 * type on the built set through ContextTypeAware. For context types whose LootContextTypeAllower
 * reports allowsAll, it swaps the Sets.difference result computed during build for an empty view.
 */
package com.ralrivel.predicator.mixin.lifecycle;

import com.google.common.collect.Sets;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.ralrivel.predicator.util.ContextTypeAware;
import com.ralrivel.predicator.util.LootContextTypeAllower;

import java.util.Set;

import net.minecraft.class_169;
import net.minecraft.class_176;
import net.minecraft.class_8567;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Injects {@link LootContextTypeAllower} support
 */
@Mixin(class_8567.class_8568.class)
public abstract class LootContextParameterSetBuilderMixin {
	
	/**
	 * At return the tagged object is the one handed to the caller; the cast needs the built class
	 * to implement ContextTypeAware.
	 */
	@Inject(method = "method_51875", at = @At("RETURN"))
	private void predicator$buildContextTypeInjector(class_176 contextType, CallbackInfoReturnable<class_8567> cir) {
		((ContextTypeAware) cir.getReturnValue()).predicator$setContextType(contextType);
	}

	@WrapOperation(
		method = "method_51875",
		at = @At(
			value = "INVOKE",
			target = "Lcom/google/common/collect/Sets;difference(Ljava/util/Set;Ljava/util/Set;)Lcom/google/common/collect/Sets$SetView;"
		)
	)
	private Sets.SetView<class_169<?>> predicator_applyAllowsAll(Set<class_169<?>> set1, Set<?> set2, Operation<Sets.SetView<class_169<?>>> original, class_176 contextType) {
		// The union of two empty sets is an empty SetView, the type the original difference
		// returns, so whatever build does with the difference sees no elements; contextType is the
		// build method's own argument.
		if (((LootContextTypeAllower) contextType).predicator_allowsAll()) {
			return Sets.union(Set.of(), Set.of());
		}
		return original.call(set1, set2);
	}
}
