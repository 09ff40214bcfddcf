// Stand-in for Mojang's DataFixerUpper codec library (replacement written for this project): codecs for fields of a JSON object.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

/** Reads its fields from a JSON object and adds them to one when encoding. */
public abstract class MapCodec<A> {
    public abstract DataResult<A> decode(JsonObject input);

    /** Adds this codec's fields to prefix and returns it. */
    public abstract DataResult<JsonObject> encode(A value, JsonObject prefix);

    /** A codec for whole JSON objects holding these fields. */
    public Codec<A> codec() {
        return new Codec<>() {
            public DataResult<A> decode(JsonElement input) {
                return input.isJsonObject() ? MapCodec.this.decode(input.getAsJsonObject())
                        : DataResult.error(() -> "Not a JSON object: " + input);
            }

            public DataResult<JsonElement> encode(A value) {
                return MapCodec.this.encode(value, new JsonObject()).map(o -> o);
            }
        };
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return new MapCodec<>() {
            public DataResult<S> decode(JsonObject input) { return MapCodec.this.decode(input).map(to); }
            public DataResult<JsonObject> encode(S value, JsonObject prefix) { return MapCodec.this.encode(from.apply(value), prefix); }
        };
    }

    /** Decodes any object to value and writes no fields. */
    public static <A> MapCodec<A> unit(A value) {
        return new MapCodec<>() {
            public DataResult<A> decode(JsonObject input) { return DataResult.success(value); }
            public DataResult<JsonObject> encode(A v, JsonObject prefix) { return DataResult.success(prefix); }
        };
    }
}
