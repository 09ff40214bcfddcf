/*
 * Provides two diagnostic conditions that write to Predicator.LOGGER and always return true.
 * DumpCondition logs the world key, the value labelled Luck, and each parameter the context
 * reports, rendering every value through resolveValueStr. TestCondition logs the wrapped term
 * together with its result. resolveValueStr turns known game objects into short readable strings
 * and calls itself for nested values.
 */
package com.ralrivel.predicator.predicate;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.ralrivel.predicator.Predicator;
import com.ralrivel.predicator.util.ContextParameterKeysGetter;

import java.util.Optional;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3610;
import net.minecraft.class_47;
import net.minecraft.class_5321;
import net.minecraft.class_5341;
import net.minecraft.class_5342;
import net.minecraft.class_7225;
import net.minecraft.class_7923;

public class Debug {
	public static final class_5342 dump_type = new class_5342(DumpCondition.CODEC);
	public static final class_5342 test_type = new class_5342(TestCondition.CODEC);

	/**
	 * Branches are checked in order, so class_1657 is tested before class_1297 and a value of both
	 * types gets the Player format. Any type that is not matched falls back to toString. Block
	 * entities and item stacks are serialized using lookup.
	 */
	public static String resolveValueStr(Object o, class_7225.class_7874 lookup) {
		// Returning the text null lets the recursive calls for a damage source's method_5526 and
		// method_5529, and for a command's source, print absent values. The DamageSource branch
		// still throws from orElseThrow when method_40230 yields no key.
		if(o == null) return "null";
		else if(o instanceof class_1657 p) return String.format(
				"Player{'%s', Pos: %s, Dimension: %s}",
				Optional.ofNullable(p.method_5476()).map(class_2561::getString).orElse(p.method_5477().getString()),
				p.method_19538(),
				p.method_37908().method_40134().method_55840()
		);
		else if(o instanceof class_1297 e) return String.format(
				"Entity{%s, Name: %s, Pos: %s, Dimension: %s}",
				class_7923.field_41177.method_10221(e.method_5864()),
				Optional.ofNullable(e.method_5476()).map(class_2561::getString).orElse(e.method_5477().getString()),
				e.method_19538(),
				e.method_37908().method_40134().method_55840()
		);
		else if(o instanceof class_1282 s) return String.format(
				"DamageSource{%s, source: %s, attacker: %s, Pos: %s, Exhaustion: %f, Direct: %b}",
				s.method_48793().method_40230().map(class_5321::method_29177).orElseThrow(),
				resolveValueStr(s.method_5526(), lookup),
				resolveValueStr(s.method_5529(), lookup),
				s.method_5510(),
				s.method_5528(),
				s.method_60489()
		);
		else if(o instanceof class_2680 b) {
			// The output is the block id followed by each property name and value from
			// method_11656. For example, a block with properties x=1 and y=true prints as
			// BlockState{id, x: 1, y: true}.
			StringBuilder sb = new StringBuilder("BlockState{").append(class_7923.field_41175.method_10221(b.method_26204()));
			b.method_11656().forEach((property, value) -> {
				sb.append(", ").append(property.method_11899()).append(": ").append(value);
			});
			sb.append("}");
			return sb.toString();
		}
		else if(o instanceof class_3610 f) return String.format(
				"FluidState{%s, flowing: %b, blastResistance: %f, height: %f, level: %d}",
				class_7923.field_41173.method_10221(f.method_15772()),
				!f.method_15771(),
				f.method_15760(),
				f.method_20785(),
				f.method_15761()
		);
		else if(o instanceof class_2586 blockEntity) return String.format("BlockEntity%s", blockEntity.method_38243(lookup).method_10714());
		else if(o instanceof class_1799 i) return String.format("ItemStack%s", i.method_57358(lookup).method_10714());
		else if(o instanceof CommandContext<?> c) return String.format("CommandContext{source: %s, input: '%s'}", resolveValueStr(c.getSource(), lookup), c.getInput());
		else return o.toString();
	}
	/**
	 * The class has no fields, and its private constructor limits it to the single shared instance
	 * that the unit CODEC always decodes to.
	 */
	public static class DumpCondition implements class_5341 {
		private DumpCondition() {}

		public static final DumpCondition instance = new DumpCondition();

		@Override
		public class_5342 method_29325() { return Debug.dump_type; }

		@Override
		public boolean test(class_47 context) {
			// The cast below requires the context object to also implement
			// ContextParameterKeysGetter; otherwise a ClassCastException is thrown.
			StringBuilder sb = new StringBuilder("Predicator DEBUG DUMP -- Context\n\tWorld: ");
			sb.append(context.method_299().method_40134().method_55840()).append("\n\tLuck: ").append(context.method_302());
			sb.append("\n\t  == Values ==");
			((ContextParameterKeysGetter)context).predicator_getParameters().forEach(k -> {
				// Each value is rendered with the registry lookup from the server of the context's
				// world, which the block entity and item stack branches need.
				sb.append("\n\t\t").append(k.method_746()).append(" -> ")
						.append(resolveValueStr(context.method_296(k), context.method_299().method_8503().method_30611()));
			});

			Predicator.LOGGER.info(sb.toString());
			// Always returns true, so the dump itself never makes the check fail.
			return true;
		}
		public static final MapCodec<DumpCondition> CODEC = MapCodec.unit(instance);
	}

	public record TestCondition(
			class_5341 term
	) implements class_5341 {
		@Override
		public class_5342 method_29325() { return Debug.test_type; }

		@Override
		public boolean test(class_47 context) {
			// The term is evaluated once, inside the log call. Its result is only logged, and the
			// condition returns true regardless.
			Predicator.LOGGER.info("Predicator DEBUG TEST -- testing {} ; result: {}", term, term.test(context));
			return true;
		}

		public static final MapCodec<TestCondition> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
				class_5341.field_51809.fieldOf("term").forGetter(TestCondition::term)
		).apply(instance, TestCondition::new));
	}

	public static void bootstrap() {
		class_2378.method_10230(class_7923.field_41135, Predicator.id("debug_dump"), dump_type);
		class_2378.method_10230(class_7923.field_41135, Predicator.id("debug_test"), test_type);
	}

}
