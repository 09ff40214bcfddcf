/*
 * Tests the class_3610 held in Predicator.fluid_state against optional criteria. These are an
 * exact fluid, number conditions on method_15760, method_15761 and method_20785, and a flowing
 * flag compared with the negation of method_15771. Any criterion left null is skipped, so with
 * none set every present state passes. A missing state fails. bootstrap registers the type under
 * fluid_state.
 */
package com.ralrivel.predicator.predicate;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.ralrivel.predicator.Predicator;

import net.minecraft.class_2378;
import net.minecraft.class_3610;
import net.minecraft.class_3611;
import net.minecraft.class_47;
import net.minecraft.class_5341;
import net.minecraft.class_5342;
import net.minecraft.class_7923;

public class FluidStateCondition {
	public static final class_5342 fluid_type = new class_5342(FluidStatePropertyCondition.CODEC);

	public record FluidStatePropertyCondition(
			class_3611 fluid,
			NumberCondition.SingleNumberCondition blastResistance,
			NumberCondition.SingleNumberCondition level,
			NumberCondition.SingleNumberCondition height,
			Boolean flowing
	) implements class_5341 {
		@Override
		public class_5342 method_29325() { return FluidStateCondition.fluid_type; }

		@Override
		public boolean test(class_47 context) {
			class_3610 state = context.method_296(Predicator.fluid_state);
			if(state == null) return false;
			// Fluids are compared by reference with !=.
			if(fluid != null && state.method_15772() != fluid) return false;

			float f = state.method_15760();
			if(blastResistance != null && !blastResistance.test(context, f)) return false;

			// The same float f is reused for all three numeric checks, and the integer from
			// method_15761 is widened to float.
			f = state.method_15761();
			if(level != null && !level.test(context, f)) return false;

			f = state.method_20785();
			if(height != null && !height.test(context, f)) return false;

			// flowing is checked last, so it decides the result once every earlier check has
			// passed. For example, flowing true with method_15771 false gives true.
			if(flowing != null) {
				return flowing.equals(!state.method_15771());
			}
			return true;
		}

		/**
		 * Every field is optional and defaults to null, which test treats as no constraint.
		 */
		public static final MapCodec<FluidStatePropertyCondition> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
				class_7923.field_41173.method_39673().optionalFieldOf("fluid", null).forGetter(FluidStatePropertyCondition::fluid),
				NumberCondition.SingleNumberCondition.CODEC.optionalFieldOf("blast_resistance", null).forGetter(FluidStatePropertyCondition::blastResistance),
				NumberCondition.SingleNumberCondition.CODEC.optionalFieldOf("level", null).forGetter(FluidStatePropertyCondition::level),
				NumberCondition.SingleNumberCondition.CODEC.optionalFieldOf("height", null).forGetter(FluidStatePropertyCondition::height),
				Codec.BOOL.optionalFieldOf("flowing", null).forGetter(FluidStatePropertyCondition::flowing)
		).apply(instance, FluidStatePropertyCondition::new));
	}

	public static void bootstrap() {
		class_2378.method_10230(class_7923.field_41135, Predicator.id("fluid_state"), fluid_type);

	}
}
