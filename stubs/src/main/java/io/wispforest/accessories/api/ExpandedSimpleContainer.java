// Replacement for the Accessories mod (written for this project): an inventory that tells a valid slot index.
package io.wispforest.accessories.api;

import net.minecraft.class_1277;

public class ExpandedSimpleContainer extends class_1277 {
    public ExpandedSimpleContainer(int size) {
        super(size);
    }

    public boolean validIndex(int index) {
        return index >= 0 && index < method_5439();
    }
}
