// Replacement for the Travelers Backpack mod (written for this project): a backpack's storage and upgrade slots.
package com.tiviacz.travelersbackpack.component;

import net.minecraft.class_1277;

public class BackpackWrapper {
    private final class_1277 storage = new class_1277(27);
    private final class_1277 upgrades = new class_1277(2);

    public class_1277 getStorage() {
        return storage;
    }

    public class_1277 getUpgrades() {
        return upgrades;
    }
}
