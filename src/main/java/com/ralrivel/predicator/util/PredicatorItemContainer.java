package com.ralrivel.predicator.util;

import java.util.Optional;

import net.minecraft.class_1799;

/**
 * An item whose stacks hold other stacks, found by index or, for keyed containers, by key
 */
public interface PredicatorItemContainer {
    default boolean predicator_isKeyed() {
        return false;
    }

    Optional<class_1799> predicator_getInner(class_1799 stack, Object keyOrIndex);
}
