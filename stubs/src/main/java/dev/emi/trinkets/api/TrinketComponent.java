// Replacement for the Trinkets mod (written for this project): the trinket inventories of one entity, by group and slot.
package dev.emi.trinkets.api;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1277;

public class TrinketComponent {
    private final Map<String, Map<String, class_1277>> inventory = new LinkedHashMap<>();

    TrinketComponent(Map<String, SlotGroup> groups) {
        groups.forEach((group, slotGroup) -> slotGroup.getSlots().forEach((slot, type) ->
                inventory.computeIfAbsent(group, g -> new LinkedHashMap<>()).put(slot, new class_1277(type.getAmount()))));
    }

    public Map<String, Map<String, class_1277>> getInventory() {
        return inventory;
    }
}
