package com.ralrivel.predicator.util;

import net.minecraft.class_1263;
import net.minecraft.class_1799;

/**
 * Inventory view joining several inventories one after the other: slot 0 is the first slot of the
 * first inventory, and the slots of each next inventory follow the last slot of the one before.
 */
public class InventoryProxy implements class_1263 {
    private final class_1263[] inventories;

    public InventoryProxy(class_1263... inventories) {
        this.inventories = inventories;
    }

    @Override
    public int method_5439() {
        int size = 0;
        for (class_1263 inventory : inventories) size += inventory.method_5439();
        return size;
    }

    @Override
    public class_1799 method_5438(int slot) {
        for (class_1263 inventory : inventories) {
            if (slot < inventory.method_5439()) return inventory.method_5438(slot);
            slot -= inventory.method_5439();
        }
        return class_1799.field_8037;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        for (class_1263 inventory : inventories) {
            if (slot < inventory.method_5439()) {
                inventory.method_5447(slot, stack);
                return;
            }
            slot -= inventory.method_5439();
        }
    }
}
