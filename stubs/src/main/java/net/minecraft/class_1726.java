// Stand-in for Minecraft's LoomScreenHandler (intermediary class_1726): only the context it was opened with is kept.
package net.minecraft;

public class class_1726 extends class_1703 {
    private final class_3914 field_17316;

    public class_1726(int syncId, class_3914 context) {
        super(null, syncId);
        this.field_17316 = context;
    }
}
