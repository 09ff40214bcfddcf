// Replacement for the Trinkets mod (written for this project): a named group of trinket slots.
package dev.emi.trinkets.api;

import java.util.Map;

public record SlotGroup(String name, Map<String, SlotType> slots) {
    public Map<String, SlotType> getSlots() {
        return slots;
    }
}
