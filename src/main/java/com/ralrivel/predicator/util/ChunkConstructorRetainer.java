package com.ralrivel.predicator.util;

import net.minecraft.class_1959;
import net.minecraft.class_2378;

/**
 * Keeps the biome registry a chunk was built with, so a copy can be built
 */
public interface ChunkConstructorRetainer {
    class_2378<class_1959> predicator$constructorBiomeRegistry();
}
