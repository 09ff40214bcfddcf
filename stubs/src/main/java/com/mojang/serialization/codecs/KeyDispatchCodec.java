// Stand-in for Mojang's DataFixerUpper codec library (replacement written for this project): type-keyed dispatch.
package com.mojang.serialization.codecs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

import java.util.function.Function;

/** Reads the typeKey field with keyCodec, then decodes the same object with the MapCodec chosen for that key. */
public class KeyDispatchCodec<K, V> extends MapCodec<V> {
    private final String typeKey;
    private final Codec<K> keyCodec;
    private final Function<? super V, ? extends DataResult<? extends K>> type;
    private final Function<? super K, ? extends DataResult<? extends MapCodec<? extends V>>> codec;

    public KeyDispatchCodec(String typeKey, Codec<K> keyCodec, Function<? super V, ? extends DataResult<? extends K>> type,
                            Function<? super K, ? extends DataResult<? extends MapCodec<? extends V>>> codec) {
        this.typeKey = typeKey;
        this.keyCodec = keyCodec;
        this.type = type;
        this.codec = codec;
    }

    /**
     * Decodes only Gson JSON objects, unlike DataFixerUpper's KeyDispatchCodec, which works
     * through any DynamicOps format.
     */
    @Override
    public DataResult<V> decode(JsonObject input) {
        JsonElement key = input.get(typeKey);
        if (key == null || key.isJsonNull()) return DataResult.error(() -> "No key \"" + typeKey + "\" in " + input);
        return keyCodec.decode(key).flatMap(codec).mapError(m -> typeKey + ": " + m).flatMap(c -> c.decode(input));
    }

    @Override
    @SuppressWarnings("unchecked")
    public DataResult<JsonObject> encode(V value, JsonObject prefix) {
        return type.apply(value).flatMap(k -> keyCodec.encode(k).mapError(m -> typeKey + ": " + m)
                .flatMap(e -> codec.apply(k).flatMap(c -> {
                    prefix.add(typeKey, e);
                    return ((MapCodec<V>) c).encode(value, prefix);
                })));
    }
}
