/*
 * Calls Predicator.reloadHook each time the static factory method_40087 of the resource reload
 * class returns, which happens when a reload is set up.
 */
package com.ralrivel.predicator.mixin.lifecycle;

import com.ralrivel.predicator.Predicator;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.class_3300;
import net.minecraft.class_3302;
import net.minecraft.class_3902;
import net.minecraft.class_4011;
import net.minecraft.class_4014;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Hooks into the start of a resource reload, triggering the predicator reload hook
 */
@Mixin(class_4014.class)
public abstract class SimpleResourceReloadMixin {
	
	/**
	 * At RETURN the reload object has been built, and the hook runs without waiting on any of its
	 * futures. The arguments and returned value are not used.
	 */
	@Inject(method = "method_40087", at = @At("RETURN"))
	private static void predicator$reloadHook(class_3300 manager, List<class_3302> reloaders, Executor prepareExecutor, Executor applyExecutor, CompletableFuture<class_3902> initialStage, boolean profiled, CallbackInfoReturnable<class_4011> cir){
		Predicator.reloadHook();
	}
}
