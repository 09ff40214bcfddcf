// Replacement for the Travelers Backpack mod (written for this project): every player wears one backpack.
package com.tiviacz.travelersbackpack.component;

import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.class_1657;

public final class ComponentUtils {
    private static final Map<class_1657, ITravelersBackpack> COMPONENTS = new WeakHashMap<>();

    private ComponentUtils() {
    }

    public static Optional<ITravelersBackpack> getComponent(class_1657 player) {
        return Optional.of(COMPONENTS.computeIfAbsent(player, p -> {
            BackpackWrapper wrapper = new BackpackWrapper();
            return () -> wrapper;
        }));
    }
}
