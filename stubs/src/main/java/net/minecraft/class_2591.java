// Stand-in for Minecraft's BlockEntityType (intermediary class_2591): a kind of block entity and how to make one.
package net.minecraft;

import java.util.function.BiFunction;

public class class_2591<T extends class_2586> {
    /**
     * Kinds are plain constants with no block list, while Minecraft registers each type with the
     * blocks it may belong to.
     */
    public static final class_2591<class_3866> FURNACE = new class_2591<>(class_3866.class, class_3866::new, "furnace");
    public static final class_2591<class_3924> CAMPFIRE = new class_2591<>(class_3924.class, class_3924::new, "campfire");
    public static final class_2591<class_2631> SKULL = new class_2591<>(class_2631.class, class_2631::new, "skull");

    private final Class<T> type;
    private final BiFunction<class_2338, class_2680, T> factory;
    private final String id;

    public class_2591(Class<T> type, BiFunction<class_2338, class_2680, T> factory, String id) {
        this.type = type;
        this.factory = factory;
        this.id = id;
    }

    /** instantiate */
    public T method_11032(class_2338 pos, class_2680 state) {
        return factory.apply(pos, state);
    }

    T cast(class_2586 blockEntity) {
        return type.cast(blockEntity);
    }

    @Override
    public String toString() {
        return "minecraft:" + id;
    }
}
