/*
 * Adds index lookup to class_5537 items: an Integer key picks one stack from the stream that
 * method_59707 yields for the value method_57824 returns under field_49650.
 */
package com.ralrivel.predicator.mixin.access;

import com.ralrivel.predicator.util.PredicatorItemContainer;

import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.class_1799;
import net.minecraft.class_5537;
import net.minecraft.class_9276;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_5537.class)
public abstract class BundleItemMixin implements PredicatorItemContainer{
    @Override
    public Optional<class_1799> predicator_getInner(class_1799 stack, Object keyOrIndex) {
        if (keyOrIndex instanceof Integer i) {
            // Negative indexes return empty before any stream is built.
            if (i<0) return Optional.empty();
            // A missing value becomes an empty stream, so even index 0 then fails the size check
            // below and yields empty.
            Stream<class_1799> stacks = Optional.ofNullable(stack.method_57824(class_9334.field_49650))
                .map(class_9276::method_59707).orElse(Stream.empty());
            List<class_1799> list = stacks.toList();
            if (i>=list.size()) return Optional.empty();
            // Example: with three stacks, index 2 returns the last one and index 3 returns empty
            // at the check above.
            return Optional.ofNullable(list.get(i));
        }
        // Any key that is not an Integer, such as a String, yields empty.
        return Optional.empty();
    }
    
}
