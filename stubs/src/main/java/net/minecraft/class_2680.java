// Stand-in for Minecraft's BlockState (intermediary class_2680): a block with property values.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class class_2680 {
    private final class_2248 block;
    private final Map<class_2769<?>, Comparable<?>> entries;

    public class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> entries) {
        this.block = block;
        this.entries = Map.copyOf(entries);
    }

    /** getBlock */
    public class_2248 method_26204() {
        return block;
    }

    /** isOf */
    public boolean method_27852(class_2248 block) {
        return this.block == block;
    }

    /** getEntries */
    public Map<class_2769<?>, Comparable<?>> method_11656() {
        return entries;
    }

    /** get */
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        // Returns null for a property the block lacks, where Minecraft's BlockState throws.
        return (T) entries.get(property);
    }

    /** with */
    public <T extends Comparable<T>> class_2680 method_11657(class_2769<T> property, T value) {
        if (!entries.containsKey(property)) throw new IllegalArgumentException("No property " + property + " in " + this);
        Map<class_2769<?>, Comparable<?>> changed = new LinkedHashMap<>(entries);
        changed.put(property, value);
        // Builds a new state compared by value, while Minecraft keeps one shared instance per
        // combination of values.
        return new class_2680(block, changed);
    }

    /** getFluidState */
    public class_3610 method_26227() {
        return block.method_9545(this);
    }

    /** isAir */
    public boolean method_26215() {
        return block == class_2246.AIR;
    }

    /** onUseWithItem */
    public class_9062 method_55780(class_1799 stack, class_1937 world, class_1657 player, class_1268 hand, class_3965 hit) {
        return block.method_55765(stack, this, world, hit.method_17777(), player, hand, hit);
    }

    /** onUse */
    public class_1269 method_55781(class_1937 world, class_1657 player, class_3965 hit) {
        return block.method_55766(this, world, hit.method_17777(), player, hit);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2680 s && s.block == block && s.entries.equals(entries);
    }

    @Override
    public int hashCode() {
        return block.hashCode() * 31 + entries.hashCode();
    }

    @Override
    public String toString() {
        String id = String.valueOf(class_7923.field_41175.method_10221(block));
        return entries.isEmpty() ? id : id + entries.entrySet().stream()
                .map(e -> e.getKey().method_11899() + "=" + e.getValue()).collect(Collectors.joining(",", "[", "]"));
    }
}
