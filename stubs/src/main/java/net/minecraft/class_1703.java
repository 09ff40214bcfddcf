// Stand-in for Minecraft's ScreenHandler (intermediary class_1703): the server side of an open screen.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public abstract class class_1703 {
    @Nullable
    private final class_3917<?> type;
    public final int field_7763;

    protected class_1703(@Nullable class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    /** onContentChanged: called when an inventory of the screen changes */
    public void method_7609(class_1263 inventory) {
    }

    /** onClosed */
    public void method_7595(class_1657 player) {
    }
}
