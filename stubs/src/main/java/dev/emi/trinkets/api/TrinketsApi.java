// Replacement for the Trinkets mod (written for this project): the trinket component of living entities whose type has slots.
package dev.emi.trinkets.api;

import dev.emi.trinkets.data.EntitySlotLoader;

import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.class_1309;

public final class TrinketsApi {
    private static final Map<class_1309, TrinketComponent> COMPONENTS = new WeakHashMap<>();

    private TrinketsApi() {
    }

    /** Empty for entities of a type without trinket slots. */
    public static Optional<TrinketComponent> getTrinketComponent(class_1309 entity) {
        Map<String, SlotGroup> groups = EntitySlotLoader.SERVER.getEntitySlots(entity.method_5864());
        if (groups.isEmpty()) return Optional.empty();
        return Optional.of(COMPONENTS.computeIfAbsent(entity, e -> new TrinketComponent(groups)));
    }
}
