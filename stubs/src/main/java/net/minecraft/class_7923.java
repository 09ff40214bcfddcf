// Stand-in for Minecraft's Registries (intermediary class_7923): the static registries.
package net.minecraft;

/**
 * Only six registries exist here; Minecraft's Registries class holds many more.
 */
public final class class_7923 {
    public static final class_2378<class_5342> field_41135 = new class_2370<>(class_7924.LOOT_CONDITION_TYPE);
    public static final class_2378<class_5657> field_41136 = new class_2370<>(class_7924.LOOT_NUMBER_PROVIDER_TYPE);
    public static final class_2378<class_2248> field_41175 = new class_2370<>(class_7924.field_41254);
    public static final class_2378<class_1792> field_41178 = new class_2370<>(class_7924.field_41197);
    public static final class_2378<class_1299<?>> field_41177 = new class_2370<>(class_7924.field_41266);
    public static final class_2378<class_3611> field_41173 = new class_2370<>(class_7924.FLUID);
}
