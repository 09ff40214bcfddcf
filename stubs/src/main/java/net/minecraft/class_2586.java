// Stand-in for Minecraft's BlockEntity (intermediary class_2586): data kept at a block position.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public abstract class class_2586 {
    private final class_2591<?> type;
    protected final class_2338 field_11867;
    @Nullable
    protected class_1937 field_11863;
    private class_2680 cachedState;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.field_11867 = pos;
        this.cachedState = state;
    }

    /** getType */
    public class_2591<?> method_11017() {
        return type;
    }

    /** getPos */
    public class_2338 method_11016() {
        return field_11867;
    }

    /** getWorld */
    @Nullable
    public class_1937 method_10997() {
        return field_11863;
    }

    /** setWorld */
    public void method_31662(class_1937 world) {
        this.field_11863 = world;
    }

    /** getCachedState */
    public class_2680 method_11010() {
        return cachedState;
    }

    /** setCachedState */
    public void method_31664(class_2680 state) {
        this.cachedState = state;
    }

    /** createNbtWithIdentifyingData */
    public class_2487 method_38243(class_7225.class_7874 registries) {
        // Writes only the id and position, where Minecraft's version also writes the block
        // entity's own data.
        class_2487 nbt = new class_2487();
        nbt.method_10582("id", type.toString());
        nbt.method_10569("x", field_11867.method_10263());
        nbt.method_10569("y", field_11867.method_10264());
        nbt.method_10569("z", field_11867.method_10260());
        return nbt;
    }
}
