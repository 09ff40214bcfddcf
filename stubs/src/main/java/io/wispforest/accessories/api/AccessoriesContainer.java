// Replacement for the Accessories mod (written for this project): the accessories of one slot type of an entity.
package io.wispforest.accessories.api;

public class AccessoriesContainer {
    private final ExpandedSimpleContainer accessories;

    AccessoriesContainer(int size) {
        this.accessories = new ExpandedSimpleContainer(size);
    }

    public ExpandedSimpleContainer getAccessories() {
        return accessories;
    }
}
