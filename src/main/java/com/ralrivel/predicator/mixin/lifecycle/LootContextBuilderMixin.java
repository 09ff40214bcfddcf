/*
 * Gives the loot context builder the RandomAccessor getter and setter by reading and writing its
 * shadowed random field directly.
 */
package com.ralrivel.predicator.mixin.lifecycle;

import com.ralrivel.predicator.util.RandomAccessor;

import net.minecraft.class_47;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/**
 * Injects {@link RandomAccessor}, to retrieve the Random of this builder
 */
@Mixin(class_47.class_48.class)
public abstract class LootContextBuilderMixin implements RandomAccessor {

	/**
	 * Marked Nullable, so the getter may return null.
	 */
	@Shadow
	@Nullable
	private class_5819 field_934;

	@Override
	public class_5819 predicator$getRandom() {
		return field_934;
	}

	@Override
	public void predicator$setRandom(class_5819 random) {
		this.field_934 = random;
	}
}
