package com.ralrivel.predicator.util;

import net.minecraft.class_5819;

/**
 * Gives access to the random source of a loot context builder
 */
public interface RandomAccessor {
    class_5819 predicator$getRandom();

    void predicator$setRandom(class_5819 random);
}
