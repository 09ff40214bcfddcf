/*
 * Registers one slot entry per trinket slot index, keyed trinkets:group/slot/i, each reading index
 * i of that slot's inventory in the living entity's trinket component. reloadHook takes the
 * current slot layout, unregisters everything it registered last time and registers the new set.
 * It keeps the registered ids so the next reload can remove them.
 */
package com.ralrivel.predicator.slot;

import dev.emi.trinkets.api.SlotGroup;
import dev.emi.trinkets.api.TrinketComponent;
import dev.emi.trinkets.api.TrinketsApi;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2960;

public class TrinketsSlots {
    /**
     * register keeps the first entry for an id, so if another entry already holds the id, that one
     * is returned and stored in trinketSlots instead.
     */
    public static SlotEntry registerTrinket(class_2960 id, String group, String slot, int i) {
        return SlotRegistry.register(id, SlotEntry.of(i, reference -> {
            class_1297 entity = reference.getEntity();
            if (entity instanceof class_1309 livingEntity) {
                // A missing component, group or slot name reads null, because getOrDefault with a
                // null default makes the Optional empty.
                return TrinketsApi.getTrinketComponent(livingEntity)
                        .map(TrinketComponent::getInventory)
                        .map(map -> map.getOrDefault(group, null))
                        .map(map -> map.getOrDefault(slot, null))
                        .map(inventory -> i >= inventory.method_5439() ? null : inventory.method_5438(i))
                        .orElse(null);
            }
            return null;
        }));
    }

    /**
     * Entries this class registered, by id; reloadHook unregisters them by their exact key and
     * entry pair.
     */
    private static final Map<class_2960, SlotEntry> trinketSlots = new HashMap<>();

    public static void reloadHook(Map<?, Map<String, SlotGroup>> slots) {
        // Drops the previously registered trinket entries, then registers one entry per trinket slot

        trinketSlots.forEach(SlotRegistry::unregister);
        trinketSlots.clear(); // Cache purge
        slots.forEach((k, v) -> {
            v.forEach((group, slotGroup) -> {
                slotGroup.getSlots().forEach((slot, slotType) -> {
                    for (int i = 0; i < slotType.getAmount(); i++) {
                        // For example, group hand and slot ring with amount 2 give
                        // trinkets:hand/ring/0 and trinkets:hand/ring/1.
                        class_2960 id = class_2960.method_60655("trinkets", group + "/" + slot + "/" + i);
                        int j = i;
                        // j copies i because the lambda needs an effectively final value.
                        // computeIfAbsent registers each id once, even when several outer map
                        // values list the same group and slot.
                        trinketSlots.computeIfAbsent(id, key -> registerTrinket(key, group, slot, j));
                    }
                });
            });
        });
    }
}
