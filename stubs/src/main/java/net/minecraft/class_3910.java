// Stand-in for Minecraft's CartographyTableScreenHandler (intermediary class_3910): only the context it was opened with is kept.
package net.minecraft;

public class class_3910 extends class_1703 {
    private final class_3914 field_17294;

    public class_3910(int syncId, class_3914 context) {
        super(null, syncId);
        this.field_17294 = context;
    }
}
