/*
 * Provides two conditions that find an entity outside the current context and test a wrapped term
 * with that entity placed in a chosen parameter. ByUuidCondition looks up a UUID in the world
 * named by world and falls back to the context's world when no such world is found.
 * NearestEntityCondition picks the entity closest to the field_24424 position among those from
 * method_27909 that pass an optional predicate. When updateOwner is set and the entity implements
 * class_8046, Predicator.owner_entity is also set to its method_24921 result.
 */
package com.ralrivel.predicator.predicate;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.ralrivel.predicator.Predicator;
import com.ralrivel.predicator.util.ProxyList;

import java.util.Comparator;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.StreamSupport;

import net.minecraft.class_1297;
import net.minecraft.class_169;
import net.minecraft.class_181;
import net.minecraft.class_1937;
import net.minecraft.class_2048;
import net.minecraft.class_2378;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_47;
import net.minecraft.class_4844;
import net.minecraft.class_5321;
import net.minecraft.class_5341;
import net.minecraft.class_5342;
import net.minecraft.class_7923;
import net.minecraft.class_8046;
import net.minecraft.server.MinecraftServer;

public class EntityAlternates {
	public static final class_5342 by_uuid_type = new class_5342(ByUuidCondition.CODEC);
	public static final class_5342 nearest_entity_type = new class_5342(NearestEntityCondition.CODEC);

	public static class ByUuidCondition implements class_5341 {
		protected final UUID uuid;
		protected final class_47.class_50 target;
		protected final class_2960 world;
		protected final class_5341 term;
		protected final boolean updateOwner;

		/**
		 * Caches the world key once a match is found. While it stays null, a failed search repeats
		 * on every test.
		 */
		private class_5321<class_1937> key;

		public ByUuidCondition(UUID uuid, class_47.class_50 target, class_2960 world, class_5341 term, boolean updateOwner) {
			this.uuid = uuid;
			this.target = target;
			this.world = world;
			this.term = term;
			this.updateOwner = updateOwner;
		}

		/**
		 * Returns false for a null server or when no world has an id equal to world. A null world
		 * matches none, because equals(null) is false, so the context's own world is used.
		 */
		protected final boolean initKey(MinecraftServer server) {
			if(server == null) return false;
			if(key != null) return true;

			key = StreamSupport.stream(server.method_3738().spliterator(), false)
					.map(class_1937::method_27983)
					.filter(k -> k.method_29177().equals(world))
					.findFirst()
					.orElse(null);

			return key != null;
		}

		@Override
		public class_5342 method_29325() { return EntityAlternates.by_uuid_type; }

		public UUID getUuid() { return uuid; }

		public class_47.class_50 getTarget() { return target; }

		public class_2960 getWorld() { return world; }

		public class_5341 getTerm() { return term; }

		public boolean isUpdateOwner() { return updateOwner; }

		/**
		 * world defaults to null, which makes the test use the context's world. update_owner
		 * defaults to true.
		 */
		public static final MapCodec<ByUuidCondition> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
				class_4844.field_40825.fieldOf("uuid").forGetter(ByUuidCondition::getUuid),
				class_47.class_50.field_45792.fieldOf("entity").forGetter(ByUuidCondition::getTarget),
				class_2960.field_25139.optionalFieldOf("world", null).forGetter(ByUuidCondition::getWorld),
				field_51809.fieldOf("term").forGetter(ByUuidCondition::getTerm),
				Codec.BOOL.optionalFieldOf("update_owner", true).forGetter(ByUuidCondition::isUpdateOwner)
		).apply(instance, ByUuidCondition::new));

		@Override
		public boolean test(class_47 context) {
			class_3218 serverWorld = context.method_299();
			// Only a resolved key switches worlds. method_3847 can still return null, and in that
			// case the condition is false.
			if(initKey(serverWorld.method_8503())) serverWorld = serverWorld.method_8503().method_3847(key);
			if(serverWorld == null) return false;

			class_1297 entity = serverWorld.method_14190(uuid);
			if(entity == null) return false;
			class_169<class_1297> param = target.method_315();

			ContextTransformer<class_1297>[] transformers;

			// Without updateOwner, or for an entity that does not implement class_8046, only the
			// target parameter is replaced.
			if(updateOwner && entity instanceof class_8046 ownable)
				transformers = new ContextTransformer[]{
						ContextTransformer.defaulted(Predicator.owner_entity, ownable.method_24921()),
						ContextTransformer.defaulted(param, entity)
				};
			else transformers = new ContextTransformer[]{ContextTransformer.defaulted(param, entity)};

			class_47 copy = Predicator.copyContext(context, transformers);

			return term.test(copy);
		}
	}

	public record NearestEntityCondition(
			class_47.class_50 target,
			class_2048 predicate,
			class_5341 term,
			boolean updateOwner
	) implements class_5341 {

		@Override
		public class_5342 method_29325() { return EntityAlternates.nearest_entity_type; }

		/**
		 * predicate defaults to null, and the filter below treats null as accepting every entity.
		 */
		public static final MapCodec<NearestEntityCondition> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
				class_47.class_50.field_45792.fieldOf("entity").forGetter(NearestEntityCondition::target),
				class_2048.field_45746.optionalFieldOf("predicate", null).forGetter(NearestEntityCondition::predicate),
				field_51809.fieldOf("term").forGetter(NearestEntityCondition::term),
				Codec.BOOL.optionalFieldOf("update_owner", true).forGetter(NearestEntityCondition::updateOwner)
		).apply(instance, NearestEntityCondition::new));

		@Override
		public boolean test(class_47 context) {
			class_3218 serverWorld = context.method_299();
			class_243 pos = context.method_296(class_181.field_24424);

			// Wrapping the method_27909 result in ProxyList provides the stream() used below.
			ProxyList<class_1297> entities = new ProxyList<>(serverWorld.method_27909());

			// Chooses the entity with the smallest method_1022 distance from its method_19538 to
			// pos. For example, distances 5 and 2 select the entity at 2. On equal distances,
			// Stream.min keeps the first one encountered.
			Optional<class_1297> entity = entities.stream()
							.filter(e -> predicate == null || predicate.method_8909(serverWorld, pos, e))
							.min(Comparator.comparingDouble(e -> e.method_19538().method_1022(pos)));
			// When no entity passes the predicate, the condition is false and the term is never
			// tested.
			if(entity.isEmpty()) return false;

			class_169<class_1297> param = target.method_315();

			var contextTransformer = ContextTransformer.defaulted(param, entity.get());

			ContextTransformer<class_1297>[] transformers;

			if(updateOwner && entity.get() instanceof class_8046 ownable)
				transformers = new ContextTransformer[]{
						ContextTransformer.defaulted(Predicator.owner_entity, ownable.method_24921()),
						contextTransformer
				};
			else transformers = new ContextTransformer[]{contextTransformer};

			class_47 copy = Predicator.copyContext(context, transformers);

			return term.test(copy);
		}

	}

	public static void bootstrap() {
		class_2378.method_10230(class_7923.field_41135, Predicator.id("entity_by_uuid"), by_uuid_type);
		class_2378.method_10230(class_7923.field_41135, Predicator.id("nearest_entity"), nearest_entity_type);
	}
}
