/*
 * Wraps the call that installs a registry's tag map while data pack tags are bound. For registries
 * in Predicator.global_tag_registries it adds one more tag before passing the map on. That tag is
 * keyed by Predicator.id with PredicatorEarlyUtils.global_tags_path in the registry's own key
 * space. Any other registry goes through the original call with its map untouched.
 */
package com.ralrivel.predicator.mixin.lifecycle;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.ralrivel.predicator.Predicator;
import com.ralrivel.predicator.PredicatorEarlyUtils;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.class_2378;
import net.minecraft.class_3505;
import net.minecraft.class_5321;
import net.minecraft.class_5350;
import net.minecraft.class_6862;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Adds a global tag holding every entry to the registries listed in {@link Predicator#global_tag_registries}
 */
@Mixin(class_5350.class)
public abstract class DataPackContentsMixin {
	
	@WrapOperation(method = "method_40422",
		at = @At(value = "INVOKE",
			target = "Lnet/minecraft/class_2378;method_40257(Ljava/util/Map;)V"
		)
	)
	private static <T> void predicator$populateTagsAddCustom(class_2378<T> instance, Map<class_6862<T>, List<class_6880<T>>> tagKeyListMap, Operation<Void> original, @Local(argsOnly = true) class_3505.class_6863<T> tags){
		// Linear scan comparing each listed key with the tag group's registry key.
		boolean isGlobalTagRegistry = false;
		for (class_5321<class_2378<?>> key : Predicator.global_tag_registries) {
			if(key.equals(tags.comp_328())){
				isGlobalTagRegistry = true;
				break;
			}
		}
		if(!isGlobalTagRegistry){
			original.call(instance, tagKeyListMap);
			return;
		}
		// The extra entry's holders come from every entry in method_29722, each turned into a
		// holder by method_47983. toUnmodifiableMap calls the merge function only when a data pack
		// already defines a tag with the same id.
		Map<class_6862<T>, List<class_6880<T>>> newMap = Stream.concat(tagKeyListMap.entrySet().stream(), Stream.of(new AbstractMap.SimpleEntry<>(class_6862.method_40092(instance.method_30517(), Predicator.id(PredicatorEarlyUtils.global_tags_path)), instance.method_29722().stream().map(e -> instance.method_47983(e.getValue())).toList()))).collect(Collectors.toUnmodifiableMap(
			Map.Entry::getKey,
			Map.Entry::getValue,
			(o1, o2) -> {
				// On a clash both holder lists are unioned through a set, so duplicates drop out
				// and order is not kept; for example [a, b] and [b, c] give three holders in some
				// order.
				Set<class_6880<T>> s = new HashSet<>(o1);
				s.addAll(o2);
				return List.copyOf(s);
			})
		);

		original.call(instance, newMap);
	}
}
