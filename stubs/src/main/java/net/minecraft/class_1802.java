// Stand-in for Minecraft's Items (intermediary class_1802): the items of the stand-in.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 AIR = block("air", class_2246.AIR);
    public static final class_1792 STONE = block("stone", class_2246.STONE);
    public static final class_1792 DIRT = block("dirt", class_2246.DIRT);
    public static final class_1792 OAK_PLANKS = block("oak_planks", class_2246.OAK_PLANKS);
    public static final class_1792 STONE_BRICKS = block("stone_bricks", class_2246.STONE_BRICKS);
    public static final class_1792 STONE_SLAB = block("stone_slab", class_2246.STONE_SLAB);
    public static final class_1792 SOUL_SAND = block("soul_sand", class_2246.SOUL_SAND);
    public static final class_1792 OBSIDIAN = block("obsidian", class_2246.OBSIDIAN);
    public static final class_1792 CRAFTING_TABLE = block("crafting_table", class_2246.CRAFTING_TABLE);
    public static final class_1792 FURNACE = block("furnace", class_2246.FURNACE);
    public static final class_1792 CAMPFIRE = block("campfire", class_2246.CAMPFIRE);
    public static final class_1792 SMITHING_TABLE = block("smithing_table", class_2246.SMITHING_TABLE);
    public static final class_1792 STONECUTTER = block("stonecutter", class_2246.STONECUTTER);
    public static final class_1792 WITHER_SKELETON_SKULL = block("wither_skeleton_skull", class_2246.WITHER_SKELETON_SKULL);
    public static final class_1792 STICK = register("stick", new class_1792());
    public static final class_1792 DIAMOND = register("diamond", new class_1792());
    public static final class_1792 DIAMOND_SWORD = register("diamond_sword", new class_1792());
    /**
     * A plain item, so using it does not equip it, unlike Minecraft's armor.
     */
    public static final class_1792 DIAMOND_HELMET = register("diamond_helmet", new class_1792());
    public static final class_1792 NETHERITE_INGOT = register("netherite_ingot", new class_1792());
    public static final class_1792 NETHERITE_SWORD = register("netherite_sword", new class_1792());
    public static final class_1792 NETHERITE_UPGRADE_SMITHING_TEMPLATE = register("netherite_upgrade_smithing_template", new class_1792());
    public static final class_1792 IRON_ORE = register("iron_ore", new class_1792());
    public static final class_1792 IRON_INGOT = register("iron_ingot", new class_1792());
    public static final class_1792 COAL = register("coal", new class_1792());
    public static final class_1792 BEEF = register("beef", new class_1792());
    public static final class_1792 COOKED_BEEF = register("cooked_beef", new class_1792());
    public static final class_1792 END_CRYSTAL = register("end_crystal", new class_1774());
    public static final class_1792 BUNDLE = register("bundle", new class_5537());
    public static final class_1792 SADDLE = register("saddle", new class_1792());
    /**
     * These plain items do nothing when used, while Minecraft gives the fishing rod, bow, trident,
     * egg, ender pearl, firework rocket and fire charge their own use behavior.
     */
    public static final class_1792 FISHING_ROD = register("fishing_rod", new class_1792());
    public static final class_1792 BOW = register("bow", new class_1792());
    public static final class_1792 ARROW = register("arrow", new class_1792());
    public static final class_1792 TRIDENT = register("trident", new class_1792());
    public static final class_1792 EGG = register("egg", new class_1792());
    public static final class_1792 ENDER_PEARL = register("ender_pearl", new class_1792());
    public static final class_1792 FIREWORK_ROCKET = register("firework_rocket", new class_1792());
    public static final class_1792 FIRE_CHARGE = register("fire_charge", new class_1792());

    private static class_1792 block(String id, class_2248 block) {
        return register(id, new class_1747(block));
    }

    private static class_1792 register(String id, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60654(id), item);
    }
}
