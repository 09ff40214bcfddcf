package com.ralrivel.predicator.util;

import net.minecraft.class_176;

/**
 * A loot context type that can be set to allow every parameter
 */
public interface LootContextTypeAllower {
    class_176 predicator_allowAll();

    boolean predicator_allowsAll();
}
