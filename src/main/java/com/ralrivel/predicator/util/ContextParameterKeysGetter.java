package com.ralrivel.predicator.util;

import java.util.Set;

import net.minecraft.class_169;

/**
 * Gives the parameters a loot context holds
 */
public interface ContextParameterKeysGetter {
    Set<class_169<?>> predicator_getParameters();
}
