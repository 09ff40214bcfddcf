// Replacement for the Accessories mod (written for this project): the accessory containers of a living entity, one per slot type.
package io.wispforest.accessories.api;

import io.wispforest.accessories.data.SlotTypeLoader;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.class_1309;

public class AccessoriesCapability {
    private static final Map<class_1309, AccessoriesCapability> CAPABILITIES = new WeakHashMap<>();
    private final Map<String, AccessoriesContainer> containers = new LinkedHashMap<>();

    private AccessoriesCapability() {
        SlotTypeLoader.INSTANCE.getSlotTypes(false).forEach((name, type) -> containers.put(name, new AccessoriesContainer(type.amount())));
    }

    /** Empty when no accessory slot type exists. */
    @Deprecated
    public static Optional<AccessoriesCapability> getOptionally(class_1309 entity) {
        if (SlotTypeLoader.INSTANCE.getSlotTypes(false).isEmpty()) return Optional.empty();
        return Optional.of(CAPABILITIES.computeIfAbsent(entity, e -> new AccessoriesCapability()));
    }

    public Map<String, AccessoriesContainer> getContainers() {
        return containers;
    }
}
