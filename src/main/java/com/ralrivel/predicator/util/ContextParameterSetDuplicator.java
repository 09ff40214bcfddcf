package com.ralrivel.predicator.util;

import com.ralrivel.predicator.predicate.ContextTransformer;

import net.minecraft.class_3218;
import net.minecraft.class_8567;

/**
 * Copies a loot context parameter set, with changed parameters or in another world
 */
public interface ContextParameterSetDuplicator {
    class_8567 predicator$duplicate(ContextTransformer<?>[] trans);

    class_8567 predicator$duplicateWithWorld(class_3218 world);
}
