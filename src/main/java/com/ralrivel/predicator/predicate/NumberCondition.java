/*
 * Pairs a class_5658 number provider with a NumberComparisonOperator. SingleNumberCondition
 * evaluates the provider in a given context and passes that value and an external number to the
 * operator. Its codecs read the two parts from the number and operator fields.
 */
package com.ralrivel.predicator.predicate;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.ralrivel.predicator.util.NumberComparisonOperator;

import net.minecraft.class_44;
import net.minecraft.class_47;
import net.minecraft.class_5658;
import net.minecraft.class_5659;

public abstract class NumberCondition {
	protected final class_5658 internalProvider;
	protected final NumberComparisonOperator comparator;

	protected NumberCondition(class_5658 internalProvider, NumberComparisonOperator comparator) {
		this.internalProvider = internalProvider;
		this.comparator = comparator;
	}

	public final class_5658 getProvider() { return internalProvider; }
	public final NumberComparisonOperator getComparator() { return comparator; }

	public static class SingleNumberCondition extends NumberCondition {
		/**
		 * ANY combines the AlwaysTrue operator with a provider from class_44.method_32448(0).
		 */
		public static final SingleNumberCondition ANY = new SingleNumberCondition(class_44.method_32448(0), NumberComparisonOperator.AlwaysTrue);

		protected SingleNumberCondition(class_5658 internalProvider, NumberComparisonOperator comparator) {
			super(internalProvider, comparator);
		}

		public boolean test(class_47 ctx, Number compareTo) {
			// The provider is evaluated again on every call, so its value can differ between
			// contexts. The provider's value is passed first and compareTo second.
			return comparator.test(internalProvider.method_32454(ctx), compareTo);
		}

		public static final MapCodec<SingleNumberCondition> MAP_CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
				class_5659.field_45888.fieldOf("number").forGetter(NumberCondition::getProvider),
				NumberComparisonOperator.CODEC.fieldOf("operator").forGetter(NumberCondition::getComparator)
		).apply(instance, SingleNumberCondition::new));

		/**
		 * CODEC wraps MAP_CODEC so the condition can be decoded as a standalone object, as the
		 * optional fields in FluidStateCondition do.
		 */
		public static final Codec<SingleNumberCondition> CODEC = MAP_CODEC.codec();
	}
}
