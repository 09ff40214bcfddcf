// Stand-in for Minecraft's RegistryKeys (intermediary class_7924): the keys of the registries.
package net.minecraft;

public final class class_7924 {
    public static final class_5321<class_2378<class_1792>> field_41197 = key("item");
    public static final class_5321<class_2378<class_2248>> field_41254 = key("block");
    public static final class_5321<class_2378<class_1299<?>>> field_41266 = key("entity_type");
    public static final class_5321<class_2378<class_3611>> FLUID = key("fluid");
    public static final class_5321<class_2378<class_1959>> field_41236 = key("worldgen/biome");
    public static final class_5321<class_2378<class_3195>> field_41246 = key("worldgen/structure");
    public static final class_5321<class_2378<class_5363>> field_41224 = key("dimension");
    /**
     * World keys use the registry id "world" here, while Minecraft's RegistryKeys gives WORLD the
     * id "dimension", the same id as the dimension options key.
     */
    public static final class_5321<class_2378<class_1937>> WORLD = key("world");
    public static final class_5321<class_2378<class_5341>> field_50081 = key("predicate");
    public static final class_5321<class_2378<class_5342>> LOOT_CONDITION_TYPE = key("loot_condition_type");
    public static final class_5321<class_2378<class_5657>> LOOT_NUMBER_PROVIDER_TYPE = key("loot_number_provider_type");
    public static final class_5321<class_2378<class_8110>> DAMAGE_TYPE = key("damage_type");

    private static <T> class_5321<class_2378<T>> key(String id) {
        return class_5321.method_29180(class_2960.method_60655("minecraft", id));
    }

    /** toDimensionKey: the dimension options key of a world key */
    public static class_5321<class_5363> method_47518(class_5321<class_1937> worldKey) {
        return class_5321.method_29179(field_41224, worldKey.method_29177());
    }

    /** toWorldKey: the world key of a dimension options key */
    public static class_5321<class_1937> toWorldKey(class_5321<class_5363> dimensionKey) {
        return class_5321.method_29179(WORLD, dimensionKey.method_29177());
    }
}
