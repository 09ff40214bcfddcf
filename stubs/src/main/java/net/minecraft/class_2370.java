// Stand-in for Minecraft's SimpleRegistry (intermediary class_2370): the one registry implementation.
package net.minecraft;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Never freezes, so values can be added at any time, unlike Minecraft's SimpleRegistry, which
 * throws on registration once frozen.
 */
public class class_2370<T> implements class_2378<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, class_6880.class_6883<T>> byId = new LinkedHashMap<>();
    private final Map<T, class_6880.class_6883<T>> byValue = new LinkedHashMap<>();

    public class_2370(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    @SuppressWarnings("unchecked")
    void add(class_2960 id, T value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate id " + id + " in " + key.method_29177());
        class_6880.class_6883<T> entry = new class_6880.class_6883<>(class_5321.method_29179((class_5321<class_2378<T>>) key, id), value);
        byId.put(id, entry);
        // A value added under a second id silently replaces its earlier entry here, where
        // Minecraft's SimpleRegistry throws on a duplicate value.
        byValue.put(value, entry);
    }

    /** Drops every value; used when a data-driven registry is read again. */
    public void clear() {
        byId.clear();
        byValue.clear();
    }

    @Override
    public class_5321<? extends class_2378<T>> method_30517() {
        return key;
    }

    @Override
    public class_2960 method_10221(T value) {
        class_6880.class_6883<T> entry = byValue.get(value);
        return entry == null ? null : entry.method_40237().method_29177();
    }

    @Override
    public T method_10223(class_2960 id) {
        class_6880.class_6883<T> entry = byId.get(id);
        return entry == null ? null : entry.comp_349();
    }

    @Override
    public T method_29107(class_5321<T> key) {
        return key == null ? null : method_10223(key.method_29177());
    }

    @Override
    public Set<Map.Entry<class_5321<T>, T>> method_29722() {
        return byId.values().stream().map(e -> new AbstractMap.SimpleImmutableEntry<>(e.method_40237(), e.comp_349()))
                .collect(Collectors.toCollection(java.util.LinkedHashSet::new));
    }

    @Override
    public class_6880<T> method_47983(T value) {
        class_6880.class_6883<T> entry = byValue.get(value);
        if (entry == null) throw new IllegalStateException("Unregistered value " + value + " in " + key.method_29177());
        return entry;
    }

    @Override
    public class_6880.class_6883<T> method_40290(class_5321<T> key) {
        class_6880.class_6883<T> entry = byId.get(key.method_29177());
        if (entry == null) throw new IllegalStateException("Missing key " + key);
        return entry;
    }

    @Override
    public void method_40257(Map<class_6862<T>, List<class_6880<T>>> tags) {
        byId.values().forEach(e -> e.tags = new java.util.HashSet<>());
        tags.forEach((tag, entries) -> entries.forEach(e -> ((class_6880.class_6883<T>) e).tags.add(tag)));
    }

    @Override
    public Iterator<T> iterator() {
        return byValue.keySet().iterator();
    }
}
