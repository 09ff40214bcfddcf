// Stand-in for Minecraft's Fluids (intermediary class_3612): the fluid kinds.
package net.minecraft;

public final class class_3612 {
    /**
     * EMPTY reports itself still here, whereas Minecraft's empty fluid reports not still.
     */
    public static final class_3611 EMPTY = register("empty", new class_3611(true, 0));
    public static final class_3611 FLOWING_WATER = register("flowing_water", new class_3611(false, 100));
    public static final class_3611 WATER = register("water", new class_3611(true, 100));
    public static final class_3611 FLOWING_LAVA = register("flowing_lava", new class_3611(false, 100));
    public static final class_3611 LAVA = register("lava", new class_3611(true, 100));

    private static class_3611 register(String id, class_3611 fluid) {
        return class_2378.method_10230(class_7923.field_41173, class_2960.method_60654(id), fluid);
    }
}
