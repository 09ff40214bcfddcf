package com.ralrivel.predicator.util;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_169;
import net.minecraft.class_2960;

/**
 * Every loot context parameter created, by id, so data can name them
 */
public final class LootContextParameterRegistry {
    private static final Map<class_2960, class_169<?>> parameters = new HashMap<>();

    private LootContextParameterRegistry() {}

    public static void registerParameter(class_2960 id, class_169<?> parameter) {
        parameters.put(id, parameter);
    }

    /**
     * @return the parameter with this id, or null when none was created
     */
    @SuppressWarnings("rawtypes")
    public static class_169 getParameter(class_2960 id) {
        return parameters.get(id);
    }
}
