package com.ralrivel.predicator.util;

import net.minecraft.class_1263;

/**
 * Gives access to the inventory held by an entity, a block entity or a screen handler
 */
public interface InventoryAccessor {
    class_1263 predicator_getInventory();
}
