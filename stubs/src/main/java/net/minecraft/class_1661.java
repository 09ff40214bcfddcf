// Stand-in for Minecraft's PlayerInventory (intermediary class_1661): 36 main slots (hotbar first), 4 armor slots, the offhand.
package net.minecraft;

public class class_1661 extends class_1277 {
    public static final int OFF_HAND_SLOT = 40;
    /** player */
    public final class_1657 field_7546;
    /** selectedSlot */
    public int field_7545;

    public class_1661(class_1657 player) {
        super(41);
        this.field_7546 = player;
    }
}
