// Stand-in for Mojang's DataFixerUpper codec library (replacement written for this project): JSON-only codecs.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.codecs.KeyDispatchCodec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

/** Two-way conversion between values and JSON. */
public interface Codec<A> {
    /**
     * Works on JSON alone and yields only the value, unlike DataFixerUpper, whose decode takes a
     * DynamicOps and yields a pair of the value and the rest of the input.
     */
    DataResult<A> decode(JsonElement input);

    DataResult<JsonElement> encode(A value);

    Codec<String> STRING = of(
            j -> j.isJsonPrimitive() && j.getAsJsonPrimitive().isString()
                    ? DataResult.success(j.getAsString()) : DataResult.error(() -> "Not a string: " + j),
            s -> DataResult.success(new JsonPrimitive(s)));
    Codec<Boolean> BOOL = of(
            j -> j.isJsonPrimitive() && j.getAsJsonPrimitive().isBoolean()
                    ? DataResult.success(j.getAsBoolean()) : DataResult.error(() -> "Not a boolean: " + j),
            b -> DataResult.success(new JsonPrimitive(b)));
    Codec<Integer> INT = number(Number::intValue);
    Codec<Long> LONG = number(Number::longValue);
    Codec<Float> FLOAT = number(Number::floatValue);
    Codec<Double> DOUBLE = number(Number::doubleValue);

    private static <A> Codec<A> of(Function<JsonElement, DataResult<A>> decoder, Function<A, DataResult<JsonElement>> encoder) {
        return new Codec<>() {
            public DataResult<A> decode(JsonElement input) { return decoder.apply(input); }
            public DataResult<JsonElement> encode(A value) { return encoder.apply(value); }
        };
    }

    private static <N extends Number> Codec<N> number(Function<Number, N> convert) {
        return of(j -> j.isJsonPrimitive() && j.getAsJsonPrimitive().isNumber()
                        ? DataResult.success(convert.apply(j.getAsNumber())) : DataResult.error(() -> "Not a number: " + j),
                n -> DataResult.success(new JsonPrimitive(n)));
    }

    /** Strings whose length lies in [minLength, maxLength]. */
    static Codec<String> string(int minLength, int maxLength) {
        Function<String, DataResult<String>> check = s -> {
            if (s.length() < minLength) return DataResult.error(() -> "String \"" + s + "\" too short: " + s.length() + " < " + minLength);
            if (s.length() > maxLength) return DataResult.error(() -> "String \"" + (s.length() > 32 ? s.substring(0, 32) + "..." : s)
                    + "\" too long: " + s.length() + " > " + maxLength);
            return DataResult.success(s);
        };
        return STRING.flatXmap(check, check);
    }

    /** A JSON object; each property name is decoded with keyCodec as a JSON string. */
    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
        return of(j -> {
            if (!j.isJsonObject()) return DataResult.error(() -> "Not a JSON object: " + j);
            Map<K, V> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : j.getAsJsonObject().entrySet()) {
                DataResult<K> k = keyCodec.decode(new JsonPrimitive(e.getKey()));
                // Decoding stops at the first bad entry and keeps none of the map, unlike
                // DataFixerUpper, whose map codec goes on through the other entries and keeps the
                // good ones as a partial result.
                if (k.isError()) return DataResult.error(() -> e.getKey() + ": " + k.message());
                DataResult<V> v = valueCodec.decode(e.getValue());
                if (v.isError()) return DataResult.error(() -> e.getKey() + ": " + v.message());
                map.put(k.getOrThrow(), v.getOrThrow());
            }
            return DataResult.success(Collections.unmodifiableMap(map));
        }, map -> {
            JsonObject out = new JsonObject();
            for (Map.Entry<K, V> e : map.entrySet()) {
                DataResult<JsonElement> k = keyCodec.encode(e.getKey());
                if (k.isError()) return k;
                JsonElement key = k.getOrThrow();
                if (!key.isJsonPrimitive() || !key.getAsJsonPrimitive().isString())
                    return DataResult.error(() -> "Key is not a string: " + key);
                DataResult<JsonElement> v = valueCodec.encode(e.getValue());
                if (v.isError()) return v.mapError(m -> key.getAsString() + ": " + m);
                out.add(key.getAsString(), v.getOrThrow());
            }
            return DataResult.success(out);
        });
    }

    /** Decodes with primary, then alternative; encodes with primary. */
    static <A> Codec<A> withAlternative(Codec<A> primary, Codec<? extends A> alternative) {
        return of(j -> {
            DataResult<A> first = primary.decode(j);
            if (first.isSuccess()) return first;
            DataResult<A> second = alternative.decode(j).map(a -> a);
            return second.isSuccess() ? second : DataResult.error(() -> first.message() + "; " + second.message());
        }, primary::encode);
    }

    /** Required field: absent (or JSON null) is an error. */
    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>() {
            public DataResult<A> decode(JsonObject input) {
                JsonElement e = input.get(name);
                if (e == null || e.isJsonNull()) return DataResult.error(() -> "No key \"" + name + "\" in " + input);
                return Codec.this.decode(e).mapError(m -> name + ": " + m);
            }

            public DataResult<JsonObject> encode(A value, JsonObject prefix) {
                return Codec.this.encode(value).mapError(m -> name + ": " + m).map(e -> {
                    prefix.add(name, e);
                    return prefix;
                });
            }
        };
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return optionalFieldOf(name, null).xmap(Optional::ofNullable, o -> o.orElse(null));
    }

    /** Absent field decodes to defaultValue (may be null); a value equal to the default is not written. */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        MapCodec<A> field = fieldOf(name);
        return new MapCodec<>() {
            public DataResult<A> decode(JsonObject input) {
                JsonElement e = input.get(name);
                return e == null || e.isJsonNull() ? DataResult.success(defaultValue) : field.decode(input);
            }

            public DataResult<JsonObject> encode(A value, JsonObject prefix) {
                return Objects.equals(value, defaultValue) ? DataResult.success(prefix) : field.encode(value, prefix);
            }
        };
    }

    default Codec<List<A>> listOf() {
        return of(j -> {
            if (!j.isJsonArray()) return DataResult.error(() -> "Not a list: " + j);
            List<A> list = new ArrayList<>();
            for (JsonElement e : j.getAsJsonArray()) {
                int i = list.size();
                DataResult<A> r = decode(e);
                if (r.isError()) return DataResult.error(() -> "[" + i + "]: " + r.message());
                list.add(r.getOrThrow());
            }
            return DataResult.success(Collections.unmodifiableList(list));
        }, list -> {
            JsonArray out = new JsonArray();
            for (A a : list) {
                int i = out.size();
                DataResult<JsonElement> r = encode(a);
                if (r.isError()) return DataResult.error(() -> "[" + i + "]: " + r.message());
                out.add(r.getOrThrow());
            }
            return DataResult.success(out);
        });
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(j -> decode(j).map(to), s -> encode(from.apply(s)));
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
        return of(j -> decode(j).flatMap(to), s -> encode(from.apply(s)));
    }

    default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to,
                                  Function<? super S, ? extends DataResult<? extends A>> from) {
        return of(j -> decode(j).flatMap(to), s -> from.apply(s).flatMap(this::encode));
    }

    /** Objects whose typeKey field (decoded with this codec) selects the MapCodec for the same object. */
    default <E> Codec<E> dispatch(String typeKey, Function<? super E, ? extends A> type,
                                  Function<? super A, ? extends MapCodec<? extends E>> codec) {
        return new KeyDispatchCodec<A, E>(typeKey, this, e -> DataResult.success(type.apply(e)),
                a -> {
                    MapCodec<? extends E> c = codec.apply(a);
                    return c != null ? DataResult.success(c) : DataResult.error(() -> "Unknown type " + a);
                }).codec();
    }
}
