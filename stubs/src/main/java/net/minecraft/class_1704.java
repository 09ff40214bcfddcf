// Stand-in for Minecraft's BeaconScreenHandler (intermediary class_1704): only the context it was opened with is kept.
package net.minecraft;

public class class_1704 extends class_1703 {
    private final class_3914 field_17289;

    public class_1704(int syncId, class_3914 context) {
        super(null, syncId);
        this.field_17289 = context;
    }
}
