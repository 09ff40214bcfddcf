/*
 * Adds three constants, OTHER, MOUNT and OWNER, to the loot context entity target enum by wrapping
 * the values-array builder its static initializer calls. Each is made through an invoker on the
 * enum constructor and tied to the matching Predicator entity parameter.
 */
package com.ralrivel.predicator.mixin.lifecycle;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.ralrivel.predicator.Predicator;

import java.util.Arrays;

import net.minecraft.class_1297;
import net.minecraft.class_169;
import net.minecraft.class_47;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Injects custom entity targets backed by custom loot context parameters
 */
@Mixin(class_47.class_50.class)
public abstract class LootContextEntityTargetMixin {

	/**
	 * Mixin replaces this body with a call to the enum constructor taking name, ordinal, id and
	 * parameter, so the null return is never seen.
	 */
	@Invoker("<init>")
	static class_47.class_50 constructorInvoker(String name, int ordinal, String id, class_169<? extends class_1297> param) {
		return null;
	}

	@WrapOperation(
		method = "<clinit>",
		at = @At(
			value = "INVOKE",
			target = "Lnet/minecraft/class_47$class_50;method_36793()[Lnet/minecraft/class_47$class_50;"
		)
	)
	private static class_47.class_50[] predicator_addCustomTargets(Operation<class_47.class_50[]> original) {
		class_47.class_50[] base = original.call();
		// Ordinals continue from the base length: with 4 built-in targets the new ones get
		// ordinals 4, 5 and 6 and fill slots 4 to 6, keeping each ordinal equal to its array
		// index.
		class_47.class_50[] copy = Arrays.copyOf(base, base.length + 3);

		class_47.class_50 other = constructorInvoker("OTHER", base.length, "other", Predicator.other_entity);
		class_47.class_50 mount = constructorInvoker("MOUNT", base.length + 1, "mount", Predicator.mount_entity);
		class_47.class_50 owner = constructorInvoker("OWNER", base.length + 2, "owner", Predicator.owner_entity);

		copy[base.length] = other;
		copy[base.length + 1] = mount;
		copy[base.length + 2] = owner;
		return copy;
	}
}
