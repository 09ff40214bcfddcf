/*
 * Defines the built-in slot entries as static fields, each registered in SlotRegistry while the
 * class initializes. Helper methods pair an identifier built from a path with a slot number and a
 * lambda that finds the stack from the reference it is given. That source is the entity's player
 * inventory, hand, horse inventory, owned inventory or armor list, the open screen handler's
 * inventory, the reference's inventory, or a component inside a container item. The lambdas return
 * null when the source has the wrong type or the index is out of range, and calling the empty
 * bootstrap method triggers every registration.
 */
package com.ralrivel.predicator.slot;

import com.ralrivel.predicator.util.InventoryAccessor;

import java.lang.reflect.Field;
import java.util.Objects;

import net.minecraft.class_1263;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1496;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_6067;
import net.minecraft.class_9276;
import net.minecraft.class_9334;

public class VanillaSlots {

    /**
     * Non-player entities read null, as does any slotId at or beyond the inventory size.
     */
    public static SlotEntry registerPlayer(String path, int slotId) {
        return SlotRegistry.register(class_2960.method_12829(path), SlotEntry.of(slotId, reference -> {
                    class_1297 entity = reference.getEntity();
                    if (entity instanceof class_1657 playerEntity) {
                        class_1263 inventory = playerEntity.method_31548();
                        if (slotId < inventory.method_5439())
                            return inventory.method_5438(slotId);
                    }
                    return null;
                }));
    }

    public static SlotEntry registerLivingEntityHand(String path, class_1268 hand) {
        // Here the slot number is only a label, since the lambda reads through the hand itself;
        // main maps to 0 and off to 1. The switch covers both constants, and a null hand throws
        // when the entry is registered.
        int slotId = switch (Objects.requireNonNull(hand)) {
            case field_5808 -> 0;
            case field_5810 -> 1;
        };
        return SlotRegistry.register(class_2960.method_12829(path), SlotEntry.of(slotId, reference -> {
            class_1297 entity = reference.getEntity();
            if (entity instanceof class_1309 livingEntity) {
                return livingEntity.method_5998(hand);
            }
            return null;
        }));
    }

    public static SlotEntry registerHorse(String path, int slotId) {
        return SlotRegistry.register(class_2960.method_12829(path), SlotEntry.of(slotId, reference -> {
            class_1297 entity = reference.getEntity();
            if (entity instanceof class_1496 horse) {
                // The cast succeeds only if the horse class implements InventoryAccessor;
                // otherwise it throws ClassCastException when the entry is read.
                class_1263 inventory = ((InventoryAccessor) horse).predicator_getInventory();
                if (slotId < inventory.method_5439())
                    return inventory.method_5438(slotId);
            }
            return null;
        }));
    }

    public static SlotEntry registerScreen(String path, int slotId) {
        return SlotRegistry.register(class_2960.method_12829(path), SlotEntry.of(slotId, reference -> {
                    class_1703 screenHandler = reference.getScreen();
                    // Only screen handlers implementing InventoryAccessor are read. One index
                    // means different things depending on which screen is open, so the crafting
                    // grid, anvil and smithing entries share low indices.
                    if (screenHandler instanceof InventoryAccessor inventoryScreenHandler) {
                        class_1263 inventory = inventoryScreenHandler.predicator_getInventory();
                        if (slotId < inventory.method_5439())
                            return inventory.method_5438(slotId);
                    }
                    return null;
                }));
    }

    public static SlotEntry registerInventory(String path, int slotId) {
        return SlotRegistry.register(class_2960.method_12829(path), SlotEntry.of(slotId, reference -> {
                    // Reads whatever inventory the reference carries, so these entries work for
                    // any container with enough slots; a null inventory reads null.
                    class_1263 inventory = reference.getInventory();
                    if (inventory != null && slotId < inventory.method_5439())
                        return inventory.method_5438(slotId);
                    return null;
                }));
    }

    public static SlotEntry registerEntityField(String path, int slotId) {
        return SlotRegistry.register(class_2960.method_12829(path), SlotEntry.of(slotId, reference -> {
            try {
                class_1297 entity = reference.getEntity();
                // Scans only the classes's own declared fields, not inherited ones. A field of
                // inventory type too small for slotId is skipped and the next one tried, and null
                // is returned when none fits. Reflection failures are rethrown wrapped in
                // RuntimeException.
                for (Field field : entity.getClass().getDeclaredFields()) {
                    if (class_1263.class.isAssignableFrom(field.getType())) {
                        field.setAccessible(true);
                        class_1263 inventory = (class_1263) field.get(entity);
                        if (slotId < inventory.method_5439())
                            return inventory.method_5438(slotId);
                    }
                }
                return null;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }));
    }

    public static SlotEntry registerOwned(String path, int slotId) {
        return SlotRegistry.register(class_2960.method_12829(path), SlotEntry.of(slotId, reference -> {
                    class_1297 entity = reference.getEntity();
                    // Entities that are not inventory owners, or whose inventory holds slotId or
                    // fewer slots, read null.
                    if (entity instanceof class_6067 inventoryOwner) {
                        class_1263 inventory = inventoryOwner.method_35199();
                        if (slotId < inventory.method_5439())
                            return inventory.method_5438(slotId);
                    }
                    return null;
                }));
    }

    public static SlotEntry registerMobArmor(String path, int slotId) {
        return SlotRegistry.register(class_2960.method_12829(path), SlotEntry.of(slotId, reference -> {
                    class_1297 entity = reference.getEntity();
                    if (entity instanceof class_1308 livingEntity) {
                        // Counts through the armor iterable until the counter equals slotId, so in
                        // feet-first order 0 is feet and 3 is head. An iterable with fewer than
                        // slotId + 1 items reads null.
                        int i = 0;
                        for (class_1799 armor : livingEntity.method_5661()) {
                            if (i++ == slotId) return armor;
                        }
                    }
                    return null;
                }));
    }

    public static SlotEntry registerInner(String path) {
        // Uses -1 as its fixed slot number and takes the index from the lookup instead, so one
        // entry covers every position inside the container item. An empty or null stack, a
        // negative index, a stack without component field_49650, or an index at or past the
        // content size reads null. With 3 stacks inside, slotId 2 returns the third and slotId 3
        // reads null.
        return SlotRegistry.register(class_2960.method_12829(path), SlotEntry.of(-1, (itemReference, slotId) -> {
                    class_1799 stack = itemReference.getContainerItem();
                    if (stack == null || stack.method_7960() || slotId < 0) return null;
                    // Checks that the component is present before fetching it; the null check
                    // after the fetch also guards the value itself.
                    if (!stack.method_57353().method_57832(class_9334.field_49650)) return null;
                    class_9276 content = stack.method_57824(class_9334.field_49650);
                    if (content == null || content.method_57426() <= slotId) return null;
                    return content.method_57422(slotId);
        }));
    }

    // Player

    public static final SlotEntry HOTBAR_1 = registerPlayer("player/hotbar/1", 0);
    /**
     * Paths count from 1 while slot numbers count from 0, so hotbar/2 reads index 1 and hotbar/9
     * reads index 8.
     */
    public static final SlotEntry HOTBAR_2 = registerPlayer("player/hotbar/2", 1);
    public static final SlotEntry HOTBAR_3 = registerPlayer("player/hotbar/3", 2);
    public static final SlotEntry HOTBAR_4 = registerPlayer("player/hotbar/4", 3);
    public static final SlotEntry HOTBAR_5 = registerPlayer("player/hotbar/5", 4);
    public static final SlotEntry HOTBAR_6 = registerPlayer("player/hotbar/6", 5);
    public static final SlotEntry HOTBAR_7 = registerPlayer("player/hotbar/7", 6);
    public static final SlotEntry HOTBAR_8 = registerPlayer("player/hotbar/8", 7);
    public static final SlotEntry HOTBAR_9 = registerPlayer("player/hotbar/9", 8);

    /**
     * The main inventory follows the hotbar, so inventory/N reads index N + 8: inventory/1 is 9
     * and inventory/27 is 35.
     */
    public static final SlotEntry PLAYER_INVENTORY_1 = registerPlayer("player/inventory/1", 9);
    public static final SlotEntry PLAYER_INVENTORY_2 = registerPlayer("player/inventory/2", 10);
    public static final SlotEntry PLAYER_INVENTORY_3 = registerPlayer("player/inventory/3", 11);
    public static final SlotEntry PLAYER_INVENTORY_4 = registerPlayer("player/inventory/4", 12);
    public static final SlotEntry PLAYER_INVENTORY_5 = registerPlayer("player/inventory/5", 13);
    public static final SlotEntry PLAYER_INVENTORY_6 = registerPlayer("player/inventory/6", 14);
    public static final SlotEntry PLAYER_INVENTORY_7 = registerPlayer("player/inventory/7", 15);
    public static final SlotEntry PLAYER_INVENTORY_8 = registerPlayer("player/inventory/8", 16);
    public static final SlotEntry PLAYER_INVENTORY_9 = registerPlayer("player/inventory/9", 17);
    public static final SlotEntry PLAYER_INVENTORY_10 = registerPlayer("player/inventory/10", 18);
    public static final SlotEntry PLAYER_INVENTORY_11 = registerPlayer("player/inventory/11", 19);
    public static final SlotEntry PLAYER_INVENTORY_12 = registerPlayer("player/inventory/12", 20);
    public static final SlotEntry PLAYER_INVENTORY_13 = registerPlayer("player/inventory/13", 21);
    public static final SlotEntry PLAYER_INVENTORY_14 = registerPlayer("player/inventory/14", 22);
    public static final SlotEntry PLAYER_INVENTORY_15 = registerPlayer("player/inventory/15", 23);
    public static final SlotEntry PLAYER_INVENTORY_16 = registerPlayer("player/inventory/16", 24);
    public static final SlotEntry PLAYER_INVENTORY_17 = registerPlayer("player/inventory/17", 25);
    public static final SlotEntry PLAYER_INVENTORY_18 = registerPlayer("player/inventory/18", 26);
    public static final SlotEntry PLAYER_INVENTORY_19 = registerPlayer("player/inventory/19", 27);
    public static final SlotEntry PLAYER_INVENTORY_20 = registerPlayer("player/inventory/20", 28);
    public static final SlotEntry PLAYER_INVENTORY_21 = registerPlayer("player/inventory/21", 29);
    public static final SlotEntry PLAYER_INVENTORY_22 = registerPlayer("player/inventory/22", 30);
    public static final SlotEntry PLAYER_INVENTORY_23 = registerPlayer("player/inventory/23", 31);
    public static final SlotEntry PLAYER_INVENTORY_24 = registerPlayer("player/inventory/24", 32);
    public static final SlotEntry PLAYER_INVENTORY_25 = registerPlayer("player/inventory/25", 33);
    public static final SlotEntry PLAYER_INVENTORY_26 = registerPlayer("player/inventory/26", 34);
    public static final SlotEntry PLAYER_INVENTORY_27 = registerPlayer("player/inventory/27", 35);

    /**
     * Armor takes indices 36 (feet) to 39 (head) and the offhand 40. An inventory smaller than
     * these indices reads null.
     */
    public static final SlotEntry PLAYER_ARMOR_HEAD = registerPlayer("player/armor/head", 39);
    public static final SlotEntry PLAYER_ARMOR_BODY = registerPlayer("player/armor/body", 38);
    public static final SlotEntry PLAYER_ARMOR_LEGS = registerPlayer("player/armor/legs", 37);
    public static final SlotEntry PLAYER_ARMOR_FEET = registerPlayer("player/armor/feet", 36);

    public static final SlotEntry PLAYER_OFFHAND = registerPlayer("player/offhand", 40);

    // Entity

    public static final SlotEntry ENTITY_MAIN_HAND = registerLivingEntityHand("entity/hand/main", class_1268.field_5808);
    /**
     * Works for any living entity, players included, since it reads through the hand rather than
     * an inventory index.
     */
    public static final SlotEntry ENTITY_OFFHAND = registerLivingEntityHand("entity/hand/offhand", class_1268.field_5810);

    // Generic inventory screen handler

    public static final SlotEntry INVENTORY_CRAFT_GRID_1 = registerScreen("player/inventory/crafting/1", 0);
    /**
     * The grid entries read indices 0 to 3 of whatever screen handler is open, so the same indices
     * serve the crafting table and anvil entries below.
     */
    public static final SlotEntry INVENTORY_CRAFT_GRID_2 = registerScreen("player/inventory/crafting/2", 1);
    public static final SlotEntry INVENTORY_CRAFT_GRID_3 = registerScreen("player/inventory/crafting/3", 2);
    public static final SlotEntry INVENTORY_CRAFT_GRID_4 = registerScreen("player/inventory/crafting/4", 3);

    // Horse

    public static final SlotEntry HORSE_SADDLE = registerHorse("horse/saddle", 0);
    /**
     * Index 1 is also used by donkey/chest and llama/chest; all three read the same slot of the
     * horse inventory, and only the path tells them apart.
     */
    public static final SlotEntry HORSE_ARMOR = registerHorse("horse/armor", 1);

    // Donkey

    public static final SlotEntry DONKEY_CHEST = registerHorse("donkey/chest", 1);

    /**
     * Donkey storage starts after the saddle and chest slots, so inventory/N reads index N + 1:
     * inventory/1 is 2 and inventory/15 is 16. A smaller inventory reads null.
     */
    public static final SlotEntry DONKEY_INVENTORY_1 = registerHorse("donkey/inventory/1", 2);
    public static final SlotEntry DONKEY_INVENTORY_2 = registerHorse("donkey/inventory/2", 3);
    public static final SlotEntry DONKEY_INVENTORY_3 = registerHorse("donkey/inventory/3", 4);
    public static final SlotEntry DONKEY_INVENTORY_4 = registerHorse("donkey/inventory/4", 5);
    public static final SlotEntry DONKEY_INVENTORY_5 = registerHorse("donkey/inventory/5", 6);
    public static final SlotEntry DONKEY_INVENTORY_6 = registerHorse("donkey/inventory/6", 7);
    public static final SlotEntry DONKEY_INVENTORY_7 = registerHorse("donkey/inventory/7", 8);
    public static final SlotEntry DONKEY_INVENTORY_8 = registerHorse("donkey/inventory/8", 9);
    public static final SlotEntry DONKEY_INVENTORY_9 = registerHorse("donkey/inventory/9", 10);
    public static final SlotEntry DONKEY_INVENTORY_10 = registerHorse("donkey/inventory/10", 11);
    public static final SlotEntry DONKEY_INVENTORY_11 = registerHorse("donkey/inventory/11", 12);
    public static final SlotEntry DONKEY_INVENTORY_12 = registerHorse("donkey/inventory/12", 13);
    public static final SlotEntry DONKEY_INVENTORY_13 = registerHorse("donkey/inventory/13", 14);
    public static final SlotEntry DONKEY_INVENTORY_14 = registerHorse("donkey/inventory/14", 15);
    public static final SlotEntry DONKEY_INVENTORY_15 = registerHorse("donkey/inventory/15", 16);

    // Llama

    public static final SlotEntry LLAMA_CARPET = registerHorse("llama/carpet", 0);
    public static final SlotEntry LLAMA_CHEST = registerHorse("llama/chest", 1);

    /**
     * Same layout as the donkey: llama/inventory/1 reads index 2. llama/carpet shares index 0 with
     * horse/saddle.
     */
    public static final SlotEntry LLAMA_INVENTORY_1 = registerHorse("llama/inventory/1", 2);
    public static final SlotEntry LLAMA_INVENTORY_2 = registerHorse("llama/inventory/2", 3);
    public static final SlotEntry LLAMA_INVENTORY_3 = registerHorse("llama/inventory/3", 4);
    public static final SlotEntry LLAMA_INVENTORY_4 = registerHorse("llama/inventory/4", 5);
    public static final SlotEntry LLAMA_INVENTORY_5 = registerHorse("llama/inventory/5", 6);
    public static final SlotEntry LLAMA_INVENTORY_6 = registerHorse("llama/inventory/6", 7);
    public static final SlotEntry LLAMA_INVENTORY_7 = registerHorse("llama/inventory/7", 8);
    public static final SlotEntry LLAMA_INVENTORY_8 = registerHorse("llama/inventory/8", 9);
    public static final SlotEntry LLAMA_INVENTORY_9 = registerHorse("llama/inventory/9", 10);
    public static final SlotEntry LLAMA_INVENTORY_10 = registerHorse("llama/inventory/10", 11);
    public static final SlotEntry LLAMA_INVENTORY_11 = registerHorse("llama/inventory/11", 12);
    public static final SlotEntry LLAMA_INVENTORY_12 = registerHorse("llama/inventory/12", 13);
    public static final SlotEntry LLAMA_INVENTORY_13 = registerHorse("llama/inventory/13", 14);
    public static final SlotEntry LLAMA_INVENTORY_14 = registerHorse("llama/inventory/14", 15);
    public static final SlotEntry LLAMA_INVENTORY_15 = registerHorse("llama/inventory/15", 16);

    // Owned

    public static final SlotEntry MOB_INVENTORY_1 = registerOwned("mob/inventory/1", 0);
    /**
     * mob/inventory/N reads index N - 1 of the owned inventory, so mob/inventory/8 reads index 7,
     * or null when the inventory holds fewer slots.
     */
    public static final SlotEntry MOB_INVENTORY_2 = registerOwned("mob/inventory/2", 1);
    public static final SlotEntry MOB_INVENTORY_3 = registerOwned("mob/inventory/3", 2);
    public static final SlotEntry MOB_INVENTORY_4 = registerOwned("mob/inventory/4", 3);
    public static final SlotEntry MOB_INVENTORY_5 = registerOwned("mob/inventory/5", 4);
    public static final SlotEntry MOB_INVENTORY_6 = registerOwned("mob/inventory/6", 5);
    public static final SlotEntry MOB_INVENTORY_7 = registerOwned("mob/inventory/7", 6);
    public static final SlotEntry MOB_INVENTORY_8 = registerOwned("mob/inventory/8", 7);

    // Mob armor, which method_5661 gives feet first

    public static final SlotEntry MOB_ARMOR_HEAD = registerMobArmor("mob/armor/head", 3);
    /**
     * In the feet-first order the body piece is the third item, index 2.
     */
    public static final SlotEntry MOB_ARMOR_BODY = registerMobArmor("mob/armor/body", 2);
    public static final SlotEntry MOB_ARMOR_LEGS = registerMobArmor("mob/armor/legs", 1);
    public static final SlotEntry MOB_ARMOR_FEET = registerMobArmor("mob/armor/feet", 0);

    // Furnace

    public static final SlotEntry FURNACE_INPUT = registerInventory("block/furnace/input", 0);
    /**
     * Resolved against the reference's inventory rather than a screen, so fuel is read even when
     * no furnace screen is open.
     */
    public static final SlotEntry FURNACE_FUEL = registerInventory("block/furnace/fuel", 1);
    public static final SlotEntry FURNACE_OUTPUT = registerInventory("block/furnace/output", 2);

    // Crafting table

    public static final SlotEntry CRAFTING_TABLE_GRID_1 = registerScreen("block/crafting_table/1", 0);
    /**
     * crafting_table/N reads screen index N - 1, so the nine grid entries cover indices 0 to 8.
     */
    public static final SlotEntry CRAFTING_TABLE_GRID_2 = registerScreen("block/crafting_table/2", 1);
    public static final SlotEntry CRAFTING_TABLE_GRID_3 = registerScreen("block/crafting_table/3", 2);
    public static final SlotEntry CRAFTING_TABLE_GRID_4 = registerScreen("block/crafting_table/4", 3);
    public static final SlotEntry CRAFTING_TABLE_GRID_5 = registerScreen("block/crafting_table/5", 4);
    public static final SlotEntry CRAFTING_TABLE_GRID_6 = registerScreen("block/crafting_table/6", 5);
    public static final SlotEntry CRAFTING_TABLE_GRID_7 = registerScreen("block/crafting_table/7", 6);
    public static final SlotEntry CRAFTING_TABLE_GRID_8 = registerScreen("block/crafting_table/8", 7);
    public static final SlotEntry CRAFTING_TABLE_GRID_9 = registerScreen("block/crafting_table/9", 8);

    // Anvil

    public static final SlotEntry ANVIL_INPUT_1 = registerScreen("block/anvil/input_1", 0);
    /**
     * The two inputs take indices 0 and 1 and the output 2, all read from the open screen handler.
     */
    public static final SlotEntry ANVIL_INPUT_2 = registerScreen("block/anvil/input_2", 1);
    public static final SlotEntry ANVIL_OUTPUT = registerScreen("block/anvil/output", 2);

    // Smithing table

    public static final SlotEntry SMITHING_INPUT_TEMPLATE = registerScreen("block/smithing_table/template", 0);
    /**
     * Template, base, addition and output take indices 0 to 3 in that order.
     */
    public static final SlotEntry SMITHING_INPUT_BASE = registerScreen("block/smithing_table/base", 1);
    public static final SlotEntry SMITHING_INPUT_ADDITION = registerScreen("block/smithing_table/addition", 2);
    public static final SlotEntry SMITHING_OUTPUT = registerScreen("block/smithing_table/output", 3);

    // Bundle

    public static final SlotEntry BUNDLE_INNER = registerInner("item/bundle/inner");

    /**
     * Calling this empty method initializes the class, which runs every field initializer above
     * and so registers each entry once.
     */
    public static void bootstrap() {}

}
