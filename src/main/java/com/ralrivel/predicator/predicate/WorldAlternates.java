/*
 * Provides two conditions that re-evaluate a nested term against another world through
 * Predicator.copyWithWorld. WorldByIdCondition finds a class_3218 by comparing its id with the
 * server's world keys, and caches the matching key after the first successful lookup.
 * OtherWorldCondition takes the world directly from the Predicator.other_world context parameter.
 * Both return false when no world can be found. bootstrap registers them as "alternate_world" and
 * "other_world".
 */
package com.ralrivel.predicator.predicate;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.ralrivel.predicator.Predicator;

import java.util.stream.StreamSupport;

import net.minecraft.class_1937;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_47;
import net.minecraft.class_5321;
import net.minecraft.class_5341;
import net.minecraft.class_5342;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public class WorldAlternates {
    public static class_5342 id_type = new class_5342(WorldByIdCondition.CODEC);
    public static class_5342 other_type = new class_5342(OtherWorldCondition.CODEC);

    /**
     * Loads an entirely different world from an ID, and tests against it.
     */
    public static class WorldByIdCondition implements class_5341 {
        /**
         * Lazily resolved cache. It is set by neither the constructor nor the codec, and stays
         * null until initKey finds a world whose key matches id.
         */
        private class_5321<class_1937> key;
        protected final class_2960 id;
        protected final class_5341 term;

        public WorldByIdCondition(class_2960 id, class_5341 term) {
            this.id = id;
            this.term = term;
        }

        public static final MapCodec<WorldByIdCondition> CODEC = RecordCodecBuilder.mapCodec(instance ->
                instance.group(
                        class_2960.field_25139.fieldOf("world").forGetter(WorldByIdCondition::getWorld),
                        class_5341.field_51809.fieldOf("term").forGetter(WorldByIdCondition::getTerm)
                ).apply(instance, WorldByIdCondition::new)
        );

        public class_2960 getWorld(){
            return id;
        }
        public class_5341 getTerm() {
            return term;
        }

        /**
         * Returns false without a server and true at once once the key is cached. Otherwise it
         * scans every world of server.method_3738(), maps each to its method_27983 key and
         * compares that key's method_29177 with id. A failed scan leaves key null, so the next
         * test scans again.
         */
        protected final boolean initKey(MinecraftServer server) {
            if (server == null) {
                return false;
            }
            if (key != null) {
                return true;
            }
            key = StreamSupport.stream(server.method_3738().spliterator(), false).map(class_1937::method_27983).filter(k -> k.method_29177().equals(id)).findFirst().orElse(null);
            return key != null;
        }

        @Override
        public class_5342 method_29325() {
            return id_type;
        }

        @Override
        public boolean test(class_47 context) {
            // The server comes from method_8503 on the context's world. It is fetched again below
            // to resolve the cached key.
            if (!initKey(context.method_299().method_8503())) {
                return false;
            } else {
                class_3218 world = context.method_299().method_8503().method_3847(key);
                // A cached key can still resolve to no world on this server, which counts as a
                // failed test.
                if (world == null) {
                    return false;
                } else {
                    class_47 copy = Predicator.copyWithWorld(context, world);
                    return term.test(copy);
                }
            }
        }
    }

    /**
     * Converts a context to another world to which the predicate references in another param
     * Context to supply afterwards should contain an instance of a world in its {@link Predicator#other_world} param
     */
    public record OtherWorldCondition(class_5341 term) implements class_5341{

        public static final MapCodec<OtherWorldCondition> CODEC = RecordCodecBuilder.mapCodec(instance ->
                instance.group(class_5341.field_51809.fieldOf("term").forGetter(OtherWorldCondition::term))
                        .apply(instance, OtherWorldCondition::new));

        @Override
        public class_5342 method_29325() {
            return other_type;
        }

        @Override
        public boolean test(class_47 context) {
            // The parameter is optional in the context. Without it the condition fails instead of
            // testing the current world.
            class_3218 world =  context.method_296(Predicator.other_world);
            if(world == null) return false;
            class_47 newContext = Predicator.copyWithWorld(context, world);
            return term.test(newContext);
        }
    }

    /**
     * Registers both types directly into class_7923.field_41135 under Predicator ids.
     */
    public static void bootstrap(){
        class_2378.method_10230(class_7923.field_41135, Predicator.id("alternate_world"), id_type);
        class_2378.method_10230(class_7923.field_41135, Predicator.id("other_world"), other_type);
    }
}
