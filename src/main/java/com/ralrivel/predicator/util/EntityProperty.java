/*
 * Names a fixed set of entity values for data. Each constant pairs a getter on class_1297 with the
 * Java type that getter yields, and CODEC turns a data string into a constant and back by the
 * lower-cased enum name.
 */
package com.ralrivel.predicator.util;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.Arrays;
import java.util.Locale;
import java.util.function.Function;

import net.minecraft.class_1297;
import net.minecraft.class_1309;

/**
 * A value read from an entity, named in data in lower case ({@code "health"})
 */
public enum EntityProperty {
    X(Double.class, class_1297::method_23317),
    Y(Double.class, class_1297::method_23318),
    Z(Double.class, class_1297::method_23321),
    YAW(Float.class, class_1297::method_36454),
    PITCH(Float.class, class_1297::method_36455),
    /**NaN for entities that have no health*/
    HEALTH(Float.class, e -> e instanceof class_1309 l ? l.method_6032() : Float.NaN),
    /**
     * As with HEALTH, an entity that is not a class_1309 gives Float.NaN, and every Java
     * comparison with NaN is false except !=.
     */
    MAX_HEALTH(Float.class, e -> e instanceof class_1309 l ? l.method_6063() : Float.NaN),
    NAME(String.class, e -> e.method_5477().getString());

    /**
     * Decoding needs an exact lower-case match, so "health" finds HEALTH but "Health" gives the
     * unknown entity property error.
     */
    public static final Codec<EntityProperty> CODEC = Codec.STRING.comapFlatMap(
            s -> Arrays.stream(values()).filter(p -> p.name().toLowerCase(Locale.ROOT).equals(s)).findFirst()
                    .map(DataResult::success)
                    .orElseGet(() -> DataResult.error(() -> "Unknown entity property " + s)),
            p -> p.name().toLowerCase(Locale.ROOT));

    private final Class<?> type;
    private final Function<class_1297, Object> getter;

    EntityProperty(Class<?> type, Function<class_1297, Object> getter) {
        this.type = type;
        this.getter = getter;
    }

    public Class<?> getPropertyType() {
        return type;
    }

    public Object getProperty(class_1297 entity) {
        return getter.apply(entity);
    }
}
