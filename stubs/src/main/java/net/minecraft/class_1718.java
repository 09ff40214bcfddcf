// Stand-in for Minecraft's EnchantmentScreenHandler (intermediary class_1718): only the context it was opened with is kept.
package net.minecraft;

public class class_1718 extends class_1703 {
    private final class_3914 field_7813;

    public class_1718(int syncId, class_3914 context) {
        super(null, syncId);
        this.field_7813 = context;
    }
}
