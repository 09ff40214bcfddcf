/*
 * Tests a wrapped term against a copy of the context from which listed parameters have been
 * removed. Each identifier in parameters is resolved through LootContextParameterRegistry. Unknown
 * ids are skipped, and so are parameters for which method_300 is false on the context. Each
 * remaining parameter becomes a ContextTransformer.remove entry, and all entries go to a single
 * Predicator.copyContext call. bootstrap registers the type under remove_parameters.
 */
package com.ralrivel.predicator.predicate;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.ralrivel.predicator.Predicator;
import com.ralrivel.predicator.util.LootContextParameterRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_169;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_47;
import net.minecraft.class_5341;
import net.minecraft.class_5342;
import net.minecraft.class_7923;

public class ContextAlternates {
	public static final class_5342 remove_parameters_type = new class_5342(RemoveParametersCondition.CODEC);

	public record RemoveParametersCondition(
			class_5341 term,
			List<class_2960> parameters
	) implements class_5341 {

		@Override
		public class_5342 method_29325() { return ContextAlternates.remove_parameters_type; }

		@Override
		public boolean test(class_47 context) {
			List<class_169<?>> parameterList = new ArrayList<>();
			// A duplicated id adds a second remove transformer for the same parameter. An empty
			// list, or one that resolves to nothing, yields a copy with no transformers.
			for(class_2960 id : parameters) {
				var param = LootContextParameterRegistry.getParameter(id);
				if(param == null) continue;
				if(!context.method_300(param)) continue;
				parameterList.add(param);
			}
			class_47 copy = Predicator.copyContext(
					context,
					parameterList.stream().map(ContextTransformer::remove).toArray(ContextTransformer[]::new)
			);
			// The condition's result is exactly what the term returns on the reduced copy.
			return term.test(copy);
		}

		public static final MapCodec<RemoveParametersCondition> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
				class_5341.field_51809.fieldOf("term").forGetter(RemoveParametersCondition::term),
				class_2960.field_25139.listOf().fieldOf("parameters").forGetter(RemoveParametersCondition::parameters)
		).apply(instance, RemoveParametersCondition::new));

	}

	/**
	 * Builds the registry id with Predicator.id, so every type this class registers shares the
	 * mod's namespace.
	 */
	private static void register(String s, class_5342 type) {
		class_2378.method_10230(class_7923.field_41135, Predicator.id(s), type);
	}
	public static void bootstrap() {
		register("remove_parameters", remove_parameters_type);
	}
}
