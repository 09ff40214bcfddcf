// Stand-in for the game's item slot names (as the give command takes them): puts a stack into a slot of an entity.
package net.minecraft.server;

import com.tiviacz.travelersbackpack.component.ComponentUtils;
import com.tiviacz.travelersbackpack.component.ITravelersBackpack;

import dev.emi.trinkets.api.TrinketsApi;

import io.wispforest.accessories.api.AccessoriesCapability;
import io.wispforest.accessories.api.AccessoriesContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.*;

public final class Slots {
    private static final Map<String, class_1304> ARMOR = Map.of("feet", class_1304.field_6166, "legs", class_1304.field_6172,
            "chest", class_1304.field_6174, "head", class_1304.field_6169);
    private static final List<String> ARMOR_ORDER = List.of("feet", "legs", "chest", "head");

    private Slots() {
    }

    /**
     * Slots: none (the first free inventory slot, or the main hand), weapon.mainhand, weapon.offhand, hotbar.N,
     * inventory.N, armor.feet|legs|chest|head, horse.saddle, horse.armor, horse.chest, horse.N, villager.N, and
     * bundle (into the bundle held in the main hand), and the slots of the optional mods (see modSlot).
     */
    static void put(class_1297 target, String slot, class_1799 stack) {
        if (slot != null && slot.contains(":")) {
            modSlot(target, slot).method_5447(Integer.parseInt(slot.substring(slot.lastIndexOf('/') + 1)), stack);
            return;
        }
        String[] p = slot == null ? new String[]{"none"} : slot.split("\\.");
        int index = p.length > 1 && p[1].matches("\\d+") ? Integer.parseInt(p[1]) : -1;
        switch (p[0]) {
            // The whole stack goes into the first empty slot of the 36 main slots, with no merging
            // into matching stacks, and an error is thrown when all are full. The game's give
            // command merges into matching stacks first and drops what does not fit as an item
            // entity.
            case "none" -> {
                if (target instanceof class_1657 player) {
                    class_1661 inventory = player.method_31548();
                    for (int i = 0; i < 36; i++) {
                        if (inventory.method_5438(i).method_7960()) {
                            inventory.method_5447(i, stack);
                            return;
                        }
                    }
                    throw new IllegalArgumentException("No free slot for " + stack);
                }
                living(target).method_6122(class_1268.field_5808, stack);
            }
            case "weapon" -> living(target).method_6122(p[1].equals("offhand") ? class_1268.field_5810 : class_1268.field_5808, stack);
            case "hotbar" -> player(target).method_5447(index, stack);
            case "inventory" -> player(target).method_5447(9 + index, stack);
            case "armor" -> {
                if (target instanceof class_1657 player) player.method_31548().method_5447(36 + ARMOR_ORDER.indexOf(p[1]), stack);
                else living(target).method_5673(ARMOR.get(p[1]), stack);
            }
            case "horse" -> {
                if (!(target instanceof class_1496 horse)) throw new IllegalArgumentException(target + " has no horse slots");
                horse.inventory().method_5447(p[1].equals("saddle") ? 0 : index < 0 ? 1 : 2 + index, stack);
            }
            case "villager" -> {
                if (!(target instanceof class_6067 owner)) throw new IllegalArgumentException(target + " has no inventory");
                owner.method_35199().method_5447(index, stack);
            }
            // The game has no slot named bundle. Here the stack is appended to the held bundle's
            // contents without checking how much it can hold, whereas a bundle in the game refuses
            // items that would overfill it.
            case "bundle" -> {
                class_1799 bundle = living(target).method_5998(class_1268.field_5808);
                if (!(bundle.method_7909() instanceof class_5537)) throw new IllegalArgumentException(target + " holds no bundle");
                class_9276 contents = bundle.method_57824(class_9334.field_49650);
                List<class_1799> stacks = new ArrayList<>(contents == null ? List.of() : contents.stacks());
                stacks.add(stack);
                bundle.method_57379(class_9334.field_49650, new class_9276(List.copyOf(stacks)));
            }
            default -> throw new IllegalArgumentException("Unknown slot " + slot);
        }
    }

    /**
     * The inventory of a slot of the optional mods: trinkets:group/slot/N, accessories:slot/N,
     * travelersbackpack:content/N and travelersbackpack:upgrade/N.
     */
    private static class_1263 modSlot(class_1297 target, String slot) {
        String[] p = slot.split("[:/]");
        class_1263 inventory = switch (p[0]) {
            case "trinkets" -> TrinketsApi.getTrinketComponent(living(target))
                    .map(c -> c.getInventory().getOrDefault(p[1], Map.of()).get(p[2])).orElse(null);
            case "accessories" -> AccessoriesCapability.getOptionally(living(target))
                    .map(c -> c.getContainers().get(p[1])).map(AccessoriesContainer::getAccessories).orElse(null);
            case "travelersbackpack" -> ComponentUtils.getComponent((class_1657) target).map(ITravelersBackpack::getWrapper)
                    .map(w -> p[1].equals("upgrade") ? w.getUpgrades() : w.getStorage()).orElse(null);
            default -> null;
        };
        if (inventory == null) throw new IllegalArgumentException(target + " has no slot " + slot);
        return inventory;
    }

    private static class_1309 living(class_1297 target) {
        if (!(target instanceof class_1309 living)) throw new IllegalArgumentException(target + " holds no items");
        return living;
    }

    private static class_1661 player(class_1297 target) {
        if (!(target instanceof class_1657 player)) throw new IllegalArgumentException(target + " is no player");
        return player.method_31548();
    }
}
