// Stand-in for Minecraft's Registry (intermediary class_2378): values by id, with entries and tags.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface class_2378<T> extends Iterable<T> {
    /** getKey: the key of this registry */
    class_5321<? extends class_2378<T>> method_30517();

    /** getId */
    class_2960 method_10221(T value);

    /** get(Identifier): null when absent */
    T method_10223(class_2960 id);

    /** get(RegistryKey): null when absent */
    T method_29107(class_5321<T> key);

    /** getEntrySet */
    Set<Map.Entry<class_5321<T>, T>> method_29722();

    /** getEntry(value) */
    class_6880<T> method_47983(T value);

    /** entryOf(RegistryKey): throws when absent */
    class_6880.class_6883<T> method_40290(class_5321<T> key);

    /** populateTags: replaces every tag of this registry */
    void method_40257(Map<class_6862<T>, List<class_6880<T>>> tags);

    /** getCodec: values by id */
    default Codec<T> method_39673() {
        return class_2960.field_25139.comapFlatMap(id -> {
            T value = method_10223(id);
            return value == null ? DataResult.error(() -> "Unknown registry key in " + method_30517().method_29177() + ": " + id) : DataResult.success(value);
        }, this::method_10221);
    }

    /** Registry.register(registry, id, value) */
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        ((class_2370<V>) registry).add(id, value);
        return value;
    }
}
