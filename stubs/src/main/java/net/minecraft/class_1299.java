// Stand-in for Minecraft's EntityType (intermediary class_1299): a kind of entity and how to make one.
package net.minecraft;

import java.util.function.BiFunction;

import org.jetbrains.annotations.Nullable;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_3222> PLAYER = register("player", null);
    public static final class_1299<class_1308> ZOMBIE = register("zombie", class_1308::new);
    public static final class_1299<class_1308> COW = register("cow", class_1308::new);
    public static final class_1299<class_1496> HORSE = register("horse", (t, w) -> new class_1496(t, w, 2));
    public static final class_1299<class_1496> DONKEY = register("donkey", (t, w) -> new class_1496(t, w, 17));
    public static final class_1299<class_1496> LLAMA = register("llama", (t, w) -> new class_1496(t, w, 17));
    public static final class_1299<class_1646> VILLAGER = register("villager", class_1646::new);
    public static final class_1299<class_1528> WITHER = register("wither", class_1528::new);
    public static final class_1299<class_1510> ENDER_DRAGON = register("ender_dragon", class_1510::new);
    public static final class_1299<class_1511> END_CRYSTAL = register("end_crystal", class_1511::new);
    public static final class_1299<class_1667> ARROW = register("arrow", class_1667::new);
    public static final class_1299<class_1685> TRIDENT = register("trident", class_1685::new);
    public static final class_1299<class_1674> FIREBALL = register("fireball", class_1674::new);
    public static final class_1299<class_1677> SMALL_FIREBALL = register("small_fireball", class_1677::new);
    public static final class_1299<class_1687> WITHER_SKULL = register("wither_skull", class_1687::new);
    public static final class_1299<class_1671> FIREWORK_ROCKET = register("firework_rocket", class_1671::new);
    public static final class_1299<class_1678> SHULKER_BULLET = register("shulker_bullet", class_1678::new);
    public static final class_1299<class_1681> EGG = register("egg", class_1681::new);
    public static final class_1299<class_1684> ENDER_PEARL = register("ender_pearl", class_1684::new);
    public static final class_1299<class_1536> FISHING_BOBBER = register("fishing_bobber", class_1536::new);

    @Nullable
    private final BiFunction<class_1299<T>, class_1937, T> factory;

    /**
     * Only the factory is kept; Minecraft's type also holds its spawn group, size and more.
     */
    private class_1299(@Nullable BiFunction<class_1299<T>, class_1937, T> factory) {
        this.factory = factory;
    }

    private static <T extends class_1297> class_1299<T> register(String id, @Nullable BiFunction<class_1299<T>, class_1937, T> factory) {
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60654(id), new class_1299<>(factory));
    }

    /** create: a new entity of this type, or null for types made otherwise */
    @Nullable
    public T method_5883(class_1937 world) {
        // Minecraft also returns null when the type's feature flags are off in that world; this
        // has no such check.
        return factory == null ? null : factory.apply(this, world);
    }

    /** getRegistryEntry */
    public class_6880.class_6883<class_1299<?>> method_40124() {
        return (class_6880.class_6883<class_1299<?>>) class_7923.field_41177.method_47983(this);
    }

    @Override
    public String toString() {
        return class_7923.field_41177.method_10221(this).method_12832();
    }
}
