// Stand-in for Minecraft's ItemPredicate (intermediary class_2073): matches a stack by item or item tag, and count.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

public record class_2073(Optional<String> items, Optional<Integer> count) {
    public static final Codec<class_2073> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.STRING.optionalFieldOf("items").forGetter(class_2073::items),
            Codec.INT.optionalFieldOf("count").forGetter(class_2073::count)
    ).apply(i, class_2073::new));

    /** items is an item id or "#" and an item tag id */
    public boolean test(class_1799 stack) {
        return items.map(id -> class_2048.matches(stack.method_7909().method_40131(), id)).orElse(true)
                && count.map(c -> stack.method_7947() == c).orElse(true);
    }
}
