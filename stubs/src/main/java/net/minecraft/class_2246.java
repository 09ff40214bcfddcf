// Stand-in for Minecraft's Blocks (intermediary class_2246): the blocks of the stand-in.
package net.minecraft;

/**
 * Registers only these few blocks in the block registry when the class loads, while Minecraft's
 * Blocks registers hundreds, each built with its own settings.
 */
public final class class_2246 {
    public static final class_2248 AIR = register("air", new class_2248());
    public static final class_2248 STONE = register("stone", new class_2248());
    public static final class_2248 DIRT = register("dirt", new class_2248());
    public static final class_2248 GRASS_BLOCK = register("grass_block", new class_2248());
    public static final class_2248 OAK_PLANKS = register("oak_planks", new class_2248());
    public static final class_2248 STONE_BRICKS = register("stone_bricks", new class_2248());
    public static final class_2248 STONE_SLAB = register("stone_slab", new class_2248());
    public static final class_2248 SOUL_SAND = register("soul_sand", new class_2248());
    public static final class_2248 OBSIDIAN = register("obsidian", new class_2248());
    public static final class_2248 BEDROCK = register("bedrock", new class_2248());
    public static final class_2248 WATER = register("water", new class_2404(class_3612.WATER, class_3612.FLOWING_WATER));
    public static final class_2248 LAVA = register("lava", new class_2404(class_3612.LAVA, class_3612.FLOWING_LAVA));
    public static final class_2248 CRAFTING_TABLE = register("crafting_table",
            new StationBlock((p, ctx) -> new class_1714(1, p.method_31548(), ctx), null));
    public static final class_2248 SMITHING_TABLE = register("smithing_table",
            new StationBlock((p, ctx) -> new class_4862(1, p.method_31548(), ctx), null));
    public static final class_2248 STONECUTTER = register("stonecutter",
            new StationBlock((p, ctx) -> new class_3971(1, p.method_31548(), ctx), null));
    public static final class_2248 FURNACE = register("furnace", new StationBlock((p, ctx) -> new class_3858(1, p.method_31548(),
            ctx.method_17393(class_1937::method_8321).map(class_1263.class::cast).orElseGet(() -> new class_1277(3)), null), class_2591.FURNACE));
    public static final class_2248 CAMPFIRE = register("campfire", new class_3922());
    public static final class_2248 NETHER_PORTAL = register("nether_portal", new class_2423());
    public static final class_2248 WITHER_SKELETON_SKULL = register("wither_skeleton_skull", new class_2570());

    private static class_2248 register(String id, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60654(id), block);
    }
}
