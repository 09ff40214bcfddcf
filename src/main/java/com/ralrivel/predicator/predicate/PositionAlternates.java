/*
 * Provides five boolean predicates that wrap an inner class_5341 term and test it against an
 * altered copy of the class_47 context. The first three replace the class_243 stored under
 * class_181.field_24424: with an entity's method_19538, with a block entity's position, or with an
 * offset or absolute vector. The last two swap field_24424 with another stored vector, and one of
 * them also swaps worlds. The original context is never passed to the term. bootstrap registers
 * each static type object under its id, and each predicate's method_29325 returns its own type
 * object.
 */
package com.ralrivel.predicator.predicate;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.ralrivel.predicator.Predicator;

import java.util.Arrays;

import net.minecraft.class_169;
import net.minecraft.class_181;
import net.minecraft.class_2378;
import net.minecraft.class_243;
import net.minecraft.class_47;
import net.minecraft.class_5341;
import net.minecraft.class_5342;
import net.minecraft.class_5658;
import net.minecraft.class_5659;
import net.minecraft.class_7923;

public class PositionAlternates {

	public static final class_5342 entity_pos_type = new class_5342(AlternateEntityPositionCondition.CODEC);
	public static final class_5342 block_entity_pos_type = new class_5342(BlockEntityPositionCondition.CODEC);
	public static final class_5342 pos_shift_type = new class_5342(PositionShiftCondition.CODEC);
	public static final class_5342 at_destination_type = new class_5342(AtDestinationCondition.CODEC);
	public static final class_5342 at_target_block_type = new class_5342(AtTargetBlockCondition.CODEC);

	public record AlternateEntityPositionCondition(class_47.class_50 target, class_5341 term) implements class_5341 {
		@Override
		public class_5342 method_29325() {
			return entity_pos_type;
		}
		@Override
		public boolean test(class_47 context) {
			// The entity is looked up through the configured target's method_315 key. If there is
			// none, the result is false and the term never runs.
			var entity = context.method_296(target.method_315());
			if (entity == null) return false;
			// Both value sources call method_19538 when invoked instead of using a captured value,
			// so whatever field_24424 held before is ignored.
			var copy = Predicator.copyContext(context, new ContextTransformer<>(
				class_181.field_24424,
				o -> entity.method_19538(),
				entity::method_19538,
				true, false
			));
			return term.test(copy);
		}
		public static final MapCodec<AlternateEntityPositionCondition> CODEC = RecordCodecBuilder.mapCodec(
			instance -> instance.group(
					class_47.class_50.field_45792.fieldOf("entity").forGetter(AlternateEntityPositionCondition::target),
					class_5341.field_51809.fieldOf("term").forGetter(AlternateEntityPositionCondition::term)
			).apply(instance, AlternateEntityPositionCondition::new)
		);
	}

	public record BlockEntityPositionCondition(class_5341 term) implements class_5341 {
		@Override
		public class_5342 method_29325() {
			return block_entity_pos_type;
		}
		@Override
		public boolean test(class_47 context) {
			// The key must be present and its value non-null; failing either check returns false.
			if (!context.method_300(class_181.field_1228)) return false;
			var blockEntity = context.method_296(class_181.field_1228);
			if (blockEntity == null) return false;
			// The vector is computed once here, and both lambdas below return this same object.
			var vec = blockEntity.method_11016().method_46558();
			var copy = Predicator.copyContext(context, new ContextTransformer<>(
					class_181.field_24424,
					v -> vec,
					() -> vec,
					true, false
			));
			return term.test(copy);
		}
		public static final MapCodec<BlockEntityPositionCondition> CODEC = RecordCodecBuilder.mapCodec(
			instance -> instance.group(
					class_5341.field_51809.fieldOf("term").forGetter(BlockEntityPositionCondition::term)
			).apply(instance, BlockEntityPositionCondition::new)
		);
	}

	public record PositionShiftCondition(class_5658 x, class_5658 y, class_5658 z, class_5341 term, boolean absolute) implements class_5341 {
		@Override
		public class_5342 method_29325() {
			return pos_shift_type;
		}
		@Override
		public boolean test(class_47 context) {
			// If the context has no current position, the result is false, even when absolute is
			// true and the old position would not be used.
			if (!context.method_300(class_181.field_24424)) return false;
			var vec3d = context.method_296(class_181.field_24424);
			if (vec3d == null) return false;
			// The offsets are evaluated against the original context, not the shifted copy, so any
			// context-dependent provider sees the unshifted position.
			var x = this.x.method_32454(context);
			var y = this.y.method_32454(context);
			var z = this.z.method_32454(context);
			// With absolute true and x=1, y=64, z=2, the new position is (1, 64, 2) whatever the
			// current one is. Otherwise the three values go through vec3d.method_1031.
			class_243 vec; if (absolute) {
				vec = new class_243(x, y, z);
			} else {
				vec = vec3d.method_1031(x, y, z);
			}
			var copy = Predicator.copyContext(context, new ContextTransformer<>(
				class_181.field_24424,
				v -> vec,
				() -> vec,
				true, false
			));
			return term.test(copy);
		}
		public static final MapCodec<PositionShiftCondition> CODEC = RecordCodecBuilder.mapCodec(
			instance -> instance.group(
				class_5659.field_45888.fieldOf("x").forGetter(PositionShiftCondition::x),
				class_5659.field_45888.fieldOf("y").forGetter(PositionShiftCondition::y),
				class_5659.field_45888.fieldOf("z").forGetter(PositionShiftCondition::z),
				class_5341.field_51809.fieldOf("term").forGetter(PositionShiftCondition::term),
				Codec.BOOL.optionalFieldOf("absolute", false).forGetter(PositionShiftCondition::absolute)
			).apply(instance, PositionShiftCondition::new)
		);
	}

	/**
	 * Exchanges the vector under field_24424 with the vector under swapWith before testing the
	 * term. For example, origin A and swapWith B give a copy where field_24424 is B and swapWith
	 * is A.
	 */
	public static abstract class PositionSwapCondition implements class_5341 {
		protected final class_169<class_243> swapWith;

		protected final boolean swapWorld;

		protected final class_5341 term;

		protected PositionSwapCondition(class_169<class_243> swapWith, boolean swapWorld, class_5341 term) {
			this.swapWith = swapWith; this.swapWorld = swapWorld;
			this.term = term;
		}

		public class_5341 getTerm() {
			return term;
		}

		@Override
		public boolean test(class_47 context) {
			// The term runs only if a swapWith value is present; otherwise the result is false.
			if (!context.method_300(swapWith)) return false;

			// origin is read without a null check and is written back under swapWith as it is.
			var origin = context.method_296(class_181.field_24424);
			var otherWorld = context.method_296(Predicator.other_world);

			var dest = context.method_296(swapWith);
			if (dest == null) return false;

			var transformers = new ContextTransformer[] {
					ContextTransformer.defaulted(class_181.field_24424, dest),
					ContextTransformer.defaulted(swapWith,
							origin
					),
			};
			// The array grows by one slot so that Predicator.other_world in the copy holds this
			// context's method_299 value, keeping the world being left behind.
			if (swapWorld) {
				transformers = Arrays.copyOf(transformers, transformers.length + 1);
				transformers[transformers.length - 1] = ContextTransformer.defaulted(
						Predicator.other_world, context.method_299()
				);
			}
			var copy = Predicator.copyContext(context, transformers);
			// The world is replaced only after the copy is built. If Predicator.other_world was
			// absent, the copy keeps the current world, but it still records the old one.
			if (otherWorld != null && swapWorld) {
				copy = Predicator.copyWithWorld(copy, otherWorld);
			}

			return term.test(copy);
 		}
	}

	public static class AtDestinationCondition extends PositionSwapCondition {

		protected AtDestinationCondition(class_5341 term) {
			// Swaps with Predicator.destination and also swaps worlds.
			super(Predicator.destination, true, term);
		}

		@Override
		public class_5342 method_29325() {
			return at_destination_type;
		}

		public static final MapCodec<AtDestinationCondition> CODEC = RecordCodecBuilder.mapCodec(
			instance -> instance.group(
					class_5341.field_51809.fieldOf("term").forGetter(PositionSwapCondition::getTerm)
			).apply(instance, AtDestinationCondition::new)
		);
	}

	public static class AtTargetBlockCondition extends PositionSwapCondition {

		protected AtTargetBlockCondition(class_5341 term) {
			// Swaps with Predicator.target. swapWorld is false, so the world stays unchanged.
			super(Predicator.target, false, term);
		}

		@Override
		public class_5342 method_29325() {
			return at_target_block_type;
		}

		public static final MapCodec<AtTargetBlockCondition> CODEC = RecordCodecBuilder.mapCodec(
				instance -> instance.group(
						class_5341.field_51809.fieldOf("term").forGetter(PositionSwapCondition::getTerm)
				).apply(instance, AtTargetBlockCondition::new)
		);
	}

	/**
	 * Each id pairs with the type object that the matching predicate returns from method_29325, so
	 * encoding a predicate resolves to this name.
	 */
	public static void bootstrap() {
		class_2378.method_10230(class_7923.field_41135, Predicator.id("alternate_position"), entity_pos_type);
		class_2378.method_10230(class_7923.field_41135, Predicator.id("block_entity_position"), block_entity_pos_type);
		class_2378.method_10230(class_7923.field_41135, Predicator.id("position_shift"), pos_shift_type);
		class_2378.method_10230(class_7923.field_41135, Predicator.id("at_destination"), at_destination_type);
		class_2378.method_10230(class_7923.field_41135, Predicator.id("at_target_block"), at_target_block_type);
	}

}
