// Stand-in for Minecraft's FurnaceScreenHandler (intermediary class_3858).
package net.minecraft;

public class class_3858 extends class_1720 {
    public class_3858(int syncId, class_1661 playerInventory, class_1263 inventory, class_3913 propertyDelegate) {
        super(class_3917.FURNACE, class_3956.SMELTING, new class_5421(), syncId, playerInventory, inventory, propertyDelegate);
    }
}
