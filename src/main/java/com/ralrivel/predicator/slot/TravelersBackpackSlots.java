/*
 * Adds one provider that builds slot entries for identifiers in the travelersbackpack namespace
 * shaped content/N or upgrade/N. Each entry reads slot N of the player's backpack storage or
 * upgrade inventory. Registration happens in the static initializer, which the empty bootstrap
 * method triggers.
 */
package com.ralrivel.predicator.slot;

import com.tiviacz.travelersbackpack.component.ComponentUtils;
import com.tiviacz.travelersbackpack.component.ITravelersBackpack;

import net.minecraft.class_1297;
import net.minecraft.class_1657;

public class TravelersBackpackSlots {
    static {
        SlotRegistry.registerProvider(
                id -> id.method_12836().equals("travelersbackpack"),
                id -> {
            // For example, travelersbackpack:upgrade/2 splits into upgrade and 2 and yields an
            // entry reading slot 2 of the upgrades inventory.
            String[] split = id.method_12832().split("/");
            if (split.length != 2) return null; // Can't throw here since provider match returns Optional.empty() in that case
            if (!split[0].equals("content") && !split[0].equals("upgrade")) return null;
            int i;
            try {
                i = Integer.parseInt(split[1]);
            } catch (NumberFormatException e) {
                return null;
            }
            return createBackpackEntry(split, i);
        });
    }

    private static SlotEntry createBackpackEntry(String[] split, int i) {
        boolean isContent = split[0].equals("content");
        return SlotEntry.of(i, reference -> {
                    class_1297 entity = reference.getEntity();
                    if (entity instanceof class_1657 player) {
                        // No backpack component, or an index at or past the inventory size, reads
                        // null.
                        return ComponentUtils.getComponent(player)
                                .map(ITravelersBackpack::getWrapper)
                                .map(wrapper -> isContent ? wrapper.getStorage() : wrapper.getUpgrades())
                                .map(inventory -> i >= inventory.method_5439() ? null : inventory.method_5438(i))
                                .orElse(null);
                    }
                    return null;
                });
    }

    /**
     * Calling this forces class initialization, so the static block registers the provider once.
     */
    public static void bootstrap() {}
}
