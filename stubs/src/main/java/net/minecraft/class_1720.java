// Stand-in for Minecraft's AbstractFurnaceScreenHandler (intermediary class_1720): the screen of a furnace's inventory.
package net.minecraft;

public abstract class class_1720 extends class_1703 {
    private final class_1263 field_7824;
    protected final class_1937 field_7822;

    protected class_1720(class_3917<?> type, class_3956<? extends class_1874> recipeType, class_5421 category, int syncId,
                         class_1661 playerInventory, class_1263 inventory, class_3913 propertyDelegate) {
        super(type, syncId);
        this.field_7824 = inventory;
        this.field_7822 = playerInventory.field_7546.method_37908();
    }
}
