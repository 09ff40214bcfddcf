package com.ralrivel.predicator.util;

import java.util.concurrent.Executor;

import net.minecraft.class_32;
import net.minecraft.class_3949;
import net.minecraft.class_5363;

/**
 * Keeps the values a server world was built with that it does not expose, so a copy can be built
 */
public interface ServerConstructorRetainer {
    Executor predicator$constructorExecutor();

    class_32.class_5143 predicator$constructorSession();

    class_5363 predicator$constructorDimensionOptions();

    class_3949 predicator$constructorWorldGenerationProgressListener();
}
