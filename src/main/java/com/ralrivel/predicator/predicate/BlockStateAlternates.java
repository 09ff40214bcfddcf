/*
 * Defines two conditions that test a wrapped class_5341 term against a copy of the context in
 * which field_1224 holds a class_2680 state taken from somewhere else. OriginBlockState reads that
 * state from the world at the block position of the field_24424 vector. EntityBlockState takes it
 * from the entity held in the chosen target parameter, through method_55667. Each record returns
 * its own type constant from method_29325. bootstrap registers both types in field_41135 under
 * origin_block_state and entity_block_state.
 */
package com.ralrivel.predicator.predicate;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.ralrivel.predicator.Predicator;

import net.minecraft.class_1297;
import net.minecraft.class_181;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_47;
import net.minecraft.class_5341;
import net.minecraft.class_5342;
import net.minecraft.class_7923;

public class BlockStateAlternates {
	/**
	 * Both type objects are built from their record's CODEC, and each record's method_29325
	 * returns one of them. This links every decoded condition to exactly one registered type.
	 */
	public static final class_5342 origin_state_type = new class_5342(OriginBlockState.CODEC);
	public static final class_5342 entity_state_type = new class_5342(EntityBlockState.CODEC);

	public record OriginBlockState(
		class_5341 term
	) implements class_5341 {

		public class_5342 method_29325() { return BlockStateAlternates.origin_state_type; }

		@Override
		public boolean test(class_47 context) {
			// A false method_300 check and a null vector both make the condition false without
			// ever testing the term.
			if(!context.method_300(class_181.field_24424)) return false;
			class_243 vec = context.method_296(class_181.field_24424);
			if(vec == null) return false;
			// Converts the vector's three coordinates into a class_2338 so the state can be read
			// from the world that method_299 returns.
			class_2338 pos = class_2338.method_49637(vec.method_10216(), vec.method_10214(), vec.method_10215());
			class_2680 state = context.method_299().method_8320(pos);

			// defaulted makes both the transformer and the fallback return state. The term
			// receives this copy in place of the original context.
			class_47 copy = Predicator.copyContext(
				context,
				ContextTransformer.defaulted(class_181.field_1224, state)
			);

			return term.test(copy);
		}

		public static final MapCodec<OriginBlockState> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
			field_51809.fieldOf("term").forGetter(OriginBlockState::term)
		).apply(instance, OriginBlockState::new));

	}

	public record EntityBlockState(
			class_47.class_50 target,
			class_5341 term
	) implements class_5341 {

		public class_5342 method_29325() { return BlockStateAlternates.entity_state_type; }

		@Override
		public boolean test(class_47 context) {
			// target.method_315 chooses which parameter is read. When that parameter holds no
			// entity, the condition is false.
			class_1297 entity = context.method_296(target.method_315());
			if(entity == null) return false;
			class_2680 state = entity.method_55667();

			class_47 copy = Predicator.copyContext(
				context,
				ContextTransformer.defaulted(class_181.field_1224, state)
			);

			return term.test(copy);
		}

		public static final MapCodec<EntityBlockState> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
				class_47.class_50.field_45792.fieldOf("entity").forGetter(EntityBlockState::target),
				field_51809.fieldOf("term").forGetter(EntityBlockState::term)
		).apply(instance, EntityBlockState::new));
	}

	public static void bootstrap() {
		class_2378.method_10230(class_7923.field_41135, Predicator.id("origin_block_state"), origin_state_type);
		class_2378.method_10230(class_7923.field_41135, Predicator.id("entity_block_state"), entity_state_type);
	}
}
