// Stand-in for Minecraft's GrindstoneScreenHandler (intermediary class_3803): only the context it was opened with is kept.
package net.minecraft;

public class class_3803 extends class_1703 {
    private final class_3914 field_16775;

    public class_3803(int syncId, class_3914 context) {
        super(null, syncId);
        this.field_16775 = context;
    }
}
