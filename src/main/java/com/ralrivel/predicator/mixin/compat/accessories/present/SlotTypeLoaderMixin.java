/*
 * Runs AccessoriesSlots.reloadHook at the end of the Accessories slot type loader's apply step,
 * each time slot type data is applied.
 */
package com.ralrivel.predicator.mixin.compat.accessories.present;

import com.google.gson.JsonObject;
import com.ralrivel.predicator.slot.AccessoriesSlots;

import io.wispforest.accessories.data.SlotTypeLoader;

import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_3300;
import net.minecraft.class_3695;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = SlotTypeLoader.class, remap = false)
public abstract class SlotTypeLoaderMixin {

	/**
	 * TAIL makes the hook run only after apply's own body has finished; the incoming data map,
	 * manager and profiler are not passed on.
	 */
	@Inject(method = "apply", at =@At("TAIL"))
	private void predicator$serverSlotsRegister(Map<class_2960, JsonObject> data, class_3300 resourceManager, class_3695 profiler, CallbackInfo ci) {
		AccessoriesSlots.reloadHook();
	}
}
