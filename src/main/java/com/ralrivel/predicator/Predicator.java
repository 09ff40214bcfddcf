package com.ralrivel.predicator;

import com.mojang.brigadier.context.CommandContext;
import com.ralrivel.predicator.predicate.ContextTransformer;
import com.ralrivel.predicator.slot.SlotRegistry;
import com.ralrivel.predicator.util.ContextParameterSetDuplicator;
import com.ralrivel.predicator.util.ContextParameterSetGetter;
import com.ralrivel.predicator.util.LootContextTypeAllower;
import com.ralrivel.predicator.util.RandomAccessor;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Function;

import mc.recraftors.unruled_api.UnruledApi;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_169;
import net.minecraft.class_176;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2168;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3610;
import net.minecraft.class_3965;
import net.minecraft.class_44;
import net.minecraft.class_47;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_5341;
import net.minecraft.class_5363;
import net.minecraft.class_5658;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8567;
import net.minecraft.server.MinecraftServer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Unmodifiable;

/**
 * <h1>Predicator</h1>
 * Main class for Predicator mod.<br>
 * Contains method for other classes to interact with.
 */
@SuppressWarnings({"deprecation", "UnstableApiUsage", "SameParameterValue"})
public class Predicator {
//========================================= FIELDS =====================================================================
    /**Mod logger*/
    public static final Logger LOGGER = LogManager.getLogger("predicator");
    /**Block method name to override <code>onUse(BlockState, World, BlockPos, PlayerEntity, BlockHitResult)</code>*/
    public static final String m_block_onUse = PredicatorEarlyUtils.dev ? "onUse" : "method_55766";
    /**Block method name to override <code>onUseWithItem(ItemStack, BlockState, World, BlockPos, PlayerEntity, Hand, BlockHitResult)</code>*/
    public static final String m_block_onUseWithItem = PredicatorEarlyUtils.dev ? "onUseWithItem" : "method_55765";
    /**Cache for block override*/
    @ApiStatus.Internal
    private static final Map<Class<? extends class_2248>, Boolean> block_override_onUse = new HashMap<>();
    /**Arguments to test when checking if <code>onUse</code> method is overridden*/
    @ApiStatus.Internal
    private static final Class<?>[] onUse_m_args = new Class[] {
            class_2680.class, class_1937.class, class_2338.class, class_1657.class, class_3965.class
    };
    /**Arguments to test when checking if <code>onUseWithItem</code> method is overridden*/
    @ApiStatus.Internal
    private static final Class<?>[] onUseWithItem_m_args = new Class[] {
            class_1799.class, class_2680.class, class_1937.class, class_2338.class, class_1657.class, class_1268.class, class_3965.class
    };
    static {
        // Seeds the override cache so the plain base block class answers false without any
        // reflection.
        block_override_onUse.put(class_2248.class, false);
    }

    /**Cache for block tags in onBreak events*/
    private static final Map<class_2248, Collection<class_6862<class_2248>>> block_relevant_tags_onBreak = new HashMap<>();
    /**Cache for block tags in onUse events*/
    private static final Map<class_2248, Collection<class_6862<class_2248>>> block_relevant_tags_onUse = new HashMap<>();
    /**Cache for item tags in onUse events*/
    private static final Map<class_1792, Collection<class_6862<class_1792>>> item_relevant_tags_onUse = new HashMap<>();
    /**Cache for item tags in onAttack events*/
    private static final Map<class_1792, Collection<class_6862<class_1792>>> item_relevant_tags_onAttack = new HashMap<>();
    /**Cache for item tags in onCraft events*/
    private static final Map<class_1792, Collection<class_6862<class_1792>>> item_relevant_tags_onCraft = new HashMap<>();
    /**Cache for item tags in onChat events*/
    private static final Map<class_1792, Collection<class_6862<class_1792>>> item_relevant_tags_onChat = new HashMap<>();
    /**Cache for item tags in onCommand events*/
    private static final Map<class_1792, Collection<class_6862<class_1792>>> item_relevant_tags_onCommand = new HashMap<>();
    /**Cache for item tags in onPlayerCommand events*/
    private static final Map<class_1792, Collection<class_6862<class_1792>>> item_relevant_tags_onPlayerCommand = new HashMap<>();
    /**Cache for entity tags in onInteract events*/
    private static final Map<class_1299<?>, Collection<class_6862<class_1299<?>>>> entity_relevant_tags_onInteract = new HashMap<>();
    /**Cache for entity tags in onAttack events*/
    private static final Map<class_1299<?>, Collection<class_6862<class_1299<?>>>> entity_relevant_tags_onAttack = new HashMap<>();
    /**Cache for biome tags in onChat events*/
    private static final Map<class_1959, Collection<class_6862<class_1959>>> biome_relevant_tags_onChat = new HashMap<>();
    /**Cache for biome tags in onCommand events*/
    private static final Map<class_1959, Collection<class_6862<class_1959>>> biome_relevant_tags_onCommand = new HashMap<>();
    /**Cache for biome tags in onPlayerCommand events*/
    private static final Map<class_1959, Collection<class_6862<class_1959>>> biome_relevant_tags_onPlayerCommand = new HashMap<>();
    /**Cache for biome tags in onWitherSpawn events*/
    private static final Map<class_1959, Collection<class_6862<class_1959>>> biome_relevant_tags_onWitherSpawn = new HashMap<>();
    /**Cache for biome tags in onDragonRespawn events*/
    private static final Map<class_1959, Collection<class_6862<class_1959>>> biome_relevant_tags_onDragonRespawn = new HashMap<>();
    /**Cache for dimension tags in onChat events*/
    private static final Map<class_1937, Collection<class_6862<class_5363>>> world_relevant_tags_onChat = new HashMap<>();
    /**Cache for dimension tags in onCommand events*/
    private static final Map<class_1937, Collection<class_6862<class_5363>>> world_relevant_tags_onCommand = new HashMap<>();
    /**Cache for dimension tags in onPlayerCommand events*/
    private static final Map<class_1937, Collection<class_6862<class_5363>>> world_relevant_tags_onPlayerCommand = new HashMap<>();
    /**Cache for dimension tags in onPlayerEnterPortal events*/
    private static final Map<class_1937, Collection<class_6862<class_5363>>> world_relevant_tags_onPlayerEnterPortal = new HashMap<>();
    /**Cache for dimension tags in onPlayerTeleport events*/
    private static final Map<class_1937, Collection<class_6862<class_5363>>> world_relevant_tags_onPlayerTeleport = new HashMap<>();
    /**Cache for dimension tags in onWitherSpawn events*/
    private static final Map<class_1937, Collection<class_6862<class_5363>>> world_relevant_tags_onWitherSpawn = new HashMap<>();
    /**Cache for dimension tags in onDragonRespawn events*/
    private static final Map<class_1937, Collection<class_6862<class_5363>>> world_relevant_tags_onDragonRespawn = new HashMap<>();
    /**Cache for structure tags in onWitherSpawn events*/
    private static final Map<class_3195, Collection<class_6862<class_3195>>> structure_relevant_tags_onWitherSpawn = new HashMap<>();

    /**Keys of the registries with global predicator tags*/
    @ApiStatus.Internal
    public static final class_5321<class_2378<?>>[] global_tag_registries = new class_5321[] {
            class_7924.field_41197,
            class_7924.field_41236,
            class_7924.field_41266,
            class_7924.field_41224,
            class_7924.field_41254
    };
    /**Loot context type allowing all parameters*/
    public static final class_176 contextType = ((LootContextTypeAllower) class_176.method_35554().method_782()).predicator_allowAll();
    /**Loot context parameter linking to another entity*/
    public static final class_169<class_1297> other_entity = new class_169<>(id("other_entity"));
    /**Loot context parameter linking to a mount entity*/
    public static final class_169<class_1297> mount_entity = new class_169<>(id("mount_entity"));
    /**Loot context parameter linking to an owner entity*/
    public static final class_169<class_1297> owner_entity = new class_169<>(id("owner_entity"));
    /**Loot context parameter linking to crafting stack*/
    public static final class_169<class_1799> crafting_stack = new class_169<>(id("crafting_stack"));
    /**Loot context parameter linking to command context*/
    public static final class_169<CommandContext<class_2168>> command_context = new class_169<>(id("command_context"));
    /**Loot context parameter linking to other world*/
    public static final class_169<class_3218> other_world = new class_169<>(id("other_world"));
    /**Loot context parameter giving fluid state*/
    public static final class_169<class_3610> fluid_state = new class_169<>(id("fluid_state"));
    /**Loot context parameter for destination*/
    public static final class_169<class_243> destination = new class_169<>(id("destination"));
    /**Loot context parameter for target*/
    public static final class_169<class_243> target = new class_169<>(id("target"));

    /**Key of the <code>predicator_onUseRequireOverride</code> boolean game rule*/
    @ApiStatus.Internal
    public static final class_1928.class_4313<class_1928.class_4310> onUse_requireOverride_key = UnruledApi.registerBoolean("predicator_onUseRequireOverride", class_1928.class_5198.field_24094, true);
    /**Constant number provider of 0*/
    public static final class_5658 ZERO = new class_44(0.0F);
    /**Constant number provider of 1*/
    public static final class_5658 ONE = new class_44(1.0F);

    /**Thread local holding a projectile entity*/
    @ApiStatus.Internal
    public static final ThreadLocal<class_1297> PROJECTILE_ENTITY_LOCAL = new ThreadLocal<>();
    /**Thread local holding the current item usage context*/
    @ApiStatus.Internal
    public static final ThreadLocal<class_1838> ITEM_USE_LOCAL = new ThreadLocal<>();

    static {
        // Static initializers run in text order, so this runs once at class initialization, after
        // every field initializer above it, including contextType and the loot context parameter
        // keys.
        SlotRegistry.bootstrap();
    }

//========================================= GAME RULES PROVIDER ========================================================
    private static Function<String, class_1928.class_4314<?>> gameRuleProvider;
    // Only the first non-null provider is kept. A null provider and any later provider are ignored
    // without error, so the provider cannot be replaced once set.
    @ApiStatus.Internal
    public static void setGameRuleProvider(Function<String, class_1928.class_4314<?>> provider) {
        if (provider == null) return;
        if (gameRuleProvider != null) return;
        gameRuleProvider = provider;
    }

    /**
     * Retrieves a game rule from the registered game rule provider.
     *
     * @param name the name of the game rule to retrieve
     * @return an Optional containing the game rule if found, or empty if not found
     */
    public static Optional<class_1928.class_4314<?>> getGameRule(String name) {
        // Before a provider is set, every name yields empty. A provider returning null also yields
        // empty, so callers cannot tell an unknown rule from a missing provider.
        if (gameRuleProvider == null) return Optional.empty();
        return Optional.ofNullable(gameRuleProvider.apply(name));
    }

//========================================= IDENTITY BUILDER & PARSER ==================================================
    /**
     * Generates an id in the namespace of the mod
     * @param s path of the id
     * @return id in given path in the mod namespace (<code>predicator</code>)
     */
    @Contract("_ -> new")
    public static @NotNull class_2960 id(String s) {
        // s is used whole as the path. Unlike idParse, a colon in s is not treated as a namespace
        // separator.
        return class_2960.method_60655("predicator", s);
    }

    /**
     * Parses an id from a string, with {@code predicator} namespace if id does not start with <code>modid:</code>
     * @param s unnamespaced or modid-namespaced id
     * @return parsed id
     */
    @Contract("_ -> new")
    public static @NotNull class_2960 idParse(String s) {
        // The default namespace is predicator. "foo" gives predicator:foo and "minecraft:stone"
        // gives minecraft:stone. Only the first colon splits, so "a:b:c" gives namespace a and
        // path b:c.
        String[] strings = new String[] {"predicator", s};
        int i = s.indexOf(':');
        if (i >= 0) {
            strings[1] = s.substring(i + 1);
            // A colon at index 0 means nothing precedes it, so the namespace stays predicator:
            // ":foo" gives predicator:foo.
            if (i >= 1) strings[0] = s.substring(0, i);
        }
        return class_2960.method_60655(strings[0], strings[1]);
    }

//========================================= UTILS ======================================================================
    /**
     * Duplicates a {@link class_47 context}
     * @param context context to duplicate
     * @param transformers parameters transformers
     * @return a duplicate of given context
     */
    @SafeVarargs
    @Contract(value = "_, _ -> new", pure = true)
    public static @NotNull class_47 copyContext(class_47 context, ContextTransformer<?> @NotNull ... transformers) {
        // The source parameter set is duplicated with each transformer applied. The source context
        // itself is not modified.
        class_8567 orig = ((ContextParameterSetGetter) context).predicator$getParameterSet();
        class_8567 copy = ((ContextParameterSetDuplicator) orig).predicator$duplicate(transformers);
        // Before building, the builder is given the same random object the source context returns,
        // so draws in the copy use that source instead of a new one.
        class_47.class_48 builder = new class_47.class_48(copy);
        ((RandomAccessor) builder).predicator$setRandom(context.method_294());
        return builder.method_309(Optional.empty());
    }

    /**
     * Copies a {@link class_47 context} with a new world
     * @param context context to copy
     * @param world new world
     * @return a copy of {@code context} with the new world
     */
    @Contract(value = "_, _ -> new", pure = true)
    public static @NotNull class_47 copyWithWorld(
            class_47 context,
            class_3218 world
    ) {
        // A null world is rejected before the parameter set is touched. The context argument is
        // not checked here.
        Objects.requireNonNull(world);
        class_8567 orig = ((ContextParameterSetGetter) context).predicator$getParameterSet();
        // Only the world differs from a plain duplicate, and no transformers are applied.
        class_8567 copy = ((ContextParameterSetDuplicator) orig).predicator$duplicateWithWorld(world);
        class_47.class_48 builder = new class_47.class_48(copy);
        ((RandomAccessor) builder).predicator$setRandom(context.method_294());
        return builder.method_309(Optional.empty());
    }

    /**
     * Tests if a {@link class_2248 block} overrides <code>onUse(BlockState, World, BlockPos, PlayerEntity, BlockHitResult)</code>
     * or <code>onUseWithItem(ItemStack, BlockState, World, BlockPos, PlayerEntity, Hand, BlockHitResult)</code>
     * @param block block to test
     * @return {@code true} if block overrides one of these methods
     */
    @Contract(pure = true)
    public static boolean overridesOnUse(class_2248 block) {
        // Results are cached per concrete block class, so the reflection and the optional method
        // dump run once per class. reloadHook never clears this cache, since the answer depends
        // only on the class hierarchy and not on data.
        return block_override_onUse.computeIfAbsent(block.getClass(), cl -> {
            try {
                if (PredicatorEarlyUtils.dev_log) {
                    // When dev_log is set, logs the name and parameter types of every public
                    // method of the class. Because of the cache, this happens only the first time
                    // a class is queried.
                    for (Method m: block.getClass().getMethods()) {
                        LOGGER.info(" > block method > {} ({})", m.getName(), Arrays.toString(m.getParameterTypes()));
                    }
                }
                // getMethod resolves public methods, inherited ones included, so a declaring class
                // other than class_4970 means some class between the block and that base
                // redeclares the method. The onUseWithItem lookup runs only when onUse still
                // resolves to the base declaration.
                return cl.getMethod(m_block_onUse, onUse_m_args)
                        .getDeclaringClass() != class_4970.class ||
                        cl.getMethod(m_block_onUseWithItem, onUseWithItem_m_args)
                                .getDeclaringClass() != class_4970.class;
            } catch (NoSuchMethodException e) {
                // A lookup that runs and finds no matching public method ends the test with false,
                // and that false is cached for the class. When the onUse lookup throws, the
                // onUseWithItem lookup is never tried.
                return false;
            }
        });
    }

//================================ RELOAD HOOK =========================================================================
    @ApiStatus.Internal
    public static void reloadHook() {
        // Each cached list reflects the tags an entry had when it was first queried. Clearing
        // every tag cache here is what lets tag changes from a reload take effect; a list cached
        // before the reload would otherwise be used forever.
        block_relevant_tags_onBreak.clear();
        block_relevant_tags_onUse.clear();
        item_relevant_tags_onUse.clear();
        item_relevant_tags_onAttack.clear();
        item_relevant_tags_onCraft.clear();
        item_relevant_tags_onChat.clear();
        item_relevant_tags_onCommand.clear();
        item_relevant_tags_onPlayerCommand.clear();
        entity_relevant_tags_onInteract.clear();
        entity_relevant_tags_onAttack.clear();
        biome_relevant_tags_onChat.clear();
        biome_relevant_tags_onCommand.clear();
        biome_relevant_tags_onPlayerCommand.clear();
        biome_relevant_tags_onWitherSpawn.clear();
        biome_relevant_tags_onDragonRespawn.clear();
        world_relevant_tags_onChat.clear();
        world_relevant_tags_onCommand.clear();
        world_relevant_tags_onPlayerCommand.clear();
        world_relevant_tags_onPlayerEnterPortal.clear();
        world_relevant_tags_onPlayerTeleport.clear();
        world_relevant_tags_onWitherSpawn.clear();
        world_relevant_tags_onDragonRespawn.clear();
        structure_relevant_tags_onWitherSpawn.clear();
    }

//===================================== TAG GETTERS ============================================================================
    /**
     * If dev_log is true, logs all the relevant tags
     * @param reg registry with defined relevant tags
     * @param entry thing of which we want to know which tags apply
     * @param tags tags to output
     * @param <T> type of elements in {@code entry} (e.g. Item)
     */
    private static <T> void devLogTags(
            class_2378<T> reg,
            T entry,
            Collection<class_6862<T>> tags
    ) {
        // Tag ids are collected only when dev_log is set. The entry is named by its id in the
        // given registry.
        if (PredicatorEarlyUtils.dev_log) LOGGER.info("Relevant tags for {}: {}", reg.method_10221(entry), tags.stream().map(class_6862::comp_327).toList());
    }

    /**
     * Test if given tag checks predicates in onUse events
     * @param key tag key to test
     * @return {@code true} if {@code key} represents a predicator tag for relevant usage
     */
    @Contract(pure = true)
    private static boolean onUseCheckTagKey(@NotNull class_6862<?> key) {
        // A key counts for onUse when it is in the predicator namespace and its path either starts
        // with the onUse prefix or equals the global path. The global tag therefore applies to
        // every event type, and matching is a plain string-prefix test.
        return key.comp_327().method_12836().equals("predicator") && (key.comp_327().method_12832().startsWith(PredicatorEarlyUtils.onUse_relevant_tags_path) || key.comp_327().method_12832().equals(PredicatorEarlyUtils.global_tags_path));
    }

    /**
     * Test if given tag checks predicates in onBreak events
     * @param key tag key to test
     * @return {@code true} if {@code key} represents a predicator tag for onBreak callback
     */
    @Contract(pure = true)
    private static boolean onBreakCheckTagKey(@NotNull class_6862<?> key) {
        // Same rule as the onUse test, with the onBreak prefix.
        return key.comp_327().method_12836().equals("predicator") && (key.comp_327().method_12832().startsWith(PredicatorEarlyUtils.onBreak_relevant_tags_path) || key.comp_327().method_12832().equals(PredicatorEarlyUtils.global_tags_path));
    }

    /**
     * Test if given tag checks predicates in onInteract events
     * @param key tag key to test
     * @return {@code true} if {@code key} represents a predicator tag for onInteract callback
     */
    @Contract(pure = true)
    private static boolean onInteractCheckTagKey(@NotNull class_6862<?> key) {
        return key.comp_327().method_12836().equals("predicator") && (key.comp_327().method_12832().startsWith(PredicatorEarlyUtils.onInteract_relevant_tags_path) || key.comp_327().method_12832().equals(PredicatorEarlyUtils.global_tags_path));
    }

    /**
     * Test if given tag checks predicates in onAttack events
     * @param key tag key to test
     * @return {@code true} if {@code key} represents a predicator tag for onAttack callback
     */
    @Contract(pure = true)
    private static boolean onAttackCheckTagKey(@NotNull class_6862<?> key) {
        return key.comp_327().method_12836().equals("predicator") && (key.comp_327().method_12832().startsWith(PredicatorEarlyUtils.onAttack_relevant_tags_path) || key.comp_327().method_12832().equals(PredicatorEarlyUtils.global_tags_path));
    }

    /**
     * Test if given tag checks predicates in onCraft events
     * @param key tag key to test
     * @return {@code true} if {@code key} represents a predicator tag for onCraft callback
     */
    @Contract(pure = true)
    private static boolean onCraftCheckTagKey(@NotNull class_6862<?> key) {
        return key.comp_327().method_12836().equals("predicator") && (key.comp_327().method_12832().startsWith(PredicatorEarlyUtils.onCraft_relevant_tags_path) || key.comp_327().method_12832().equals(PredicatorEarlyUtils.global_tags_path));
    }

    /**
     * Test if given tag checks predicates in onChat events
     * @param key tag key to test
     * @return {@code true} if {@code key} represents a predicator tag for onChat callback
     */
    @Contract(pure = true)
    private static boolean onChatCheckTagKey(@NotNull class_6862<?> key) {
        return key.comp_327().method_12836().equals("predicator") && (key.comp_327().method_12832().startsWith(PredicatorEarlyUtils.onChat_relevant_tags_path) || key.comp_327().method_12832().equals(PredicatorEarlyUtils.global_tags_path));
    }

    /**
     * Test if given tag checks predicates concerning command executions
     * @param key tag key to test
     * @return {@code true} if {@code key} represents a predicator tag for onCommand callback
     */
    @Contract(pure = true)
    private static boolean onCommandCheckTagKey(@NotNull class_6862<?> key) {
        // Covers every command execution. Player-issued commands have their own prefix in the next
        // method.
        return key.comp_327().method_12836().equals("predicator") && (key.comp_327().method_12832().startsWith(PredicatorEarlyUtils.onCommandExec_relevant_tags_path) || key.comp_327().method_12832().equals(PredicatorEarlyUtils.global_tags_path));
    }

    /**
     * Test if given tag checks predicates concerning commands issued by a player
     * @param key tag key to test
     * @return {@code true} if {@code key} represents a predicator tag for onPlayerCommand callback
     */
    @Contract(pure = true)
    private static boolean onPlayerCommandCheckTagKey(@NotNull class_6862<?> key) {
        return key.comp_327().method_12836().equals("predicator") && (key.comp_327().method_12832().startsWith(PredicatorEarlyUtils.onPlayerCommand_relevant_tags_path) || key.comp_327().method_12832().equals(PredicatorEarlyUtils.global_tags_path));
    }

    /**
     * Test if given tag checks predicates concerning portal usages
     * @param key tag key to test
     * @return {@code true} if {@code key} represents a predicator tag for onPlayerEnterPortal callback
     */
    @Contract(pure = true)
    private static boolean onPlayerEnterPortalCheckTagKey(@NotNull class_6862<?> key) {
        return key.comp_327().method_12836().equals("predicator") && (key.comp_327().method_12832().startsWith(PredicatorEarlyUtils.onPlayerEnterPortal_relevant_tags_path) || key.comp_327().method_12832().equals(PredicatorEarlyUtils.global_tags_path));
    }

    /**
     * Test if given tag checks predicates concerning player teleports
     * @param key tag key to test
     * @return {@code true} if {@code key} represents a predicator tag for onPlayerTeleport callback
     */
    @Contract(pure = true)
    private static boolean onPlayerTeleportCheckTagKey(@NotNull class_6862<?> key) {
        return key.comp_327().method_12836().equals("predicator") && (key.comp_327().method_12832().startsWith(PredicatorEarlyUtils.onPlayerTeleport_relevant_tags_path) || key.comp_327().method_12832().equals(PredicatorEarlyUtils.global_tags_path));
    }

    /**
     * Test if given tag checks predicates concerning spawning withers
     * @param key tag key to test
     * @return {@code true} if {@code key} represents a predicator tag for onWitherSpawn callback
     */
    @Contract(pure = true)
    private static boolean onWitherSpawnCheckTagKey(@NotNull class_6862<?> key) {
        return key.comp_327().method_12836().equals("predicator") && (key.comp_327().method_12832().startsWith(PredicatorEarlyUtils.onWitherSpawn_relevant_tags_path) || key.comp_327().method_12832().equals(PredicatorEarlyUtils.global_tags_path));
    }

    /**
     * Test if given tag checks predicates concerning respawning ender dragon
     * @param key tag key to test
     * @return {@code true} if {@code key} represents a predicator tag for onDragonRespawn callback
     */
    @Contract(pure = true)
    private static boolean onDragonRespawnCheckTagKey(@NotNull class_6862<?> key) {
        return key.comp_327().method_12836().equals("predicator") && (key.comp_327().method_12832().startsWith(PredicatorEarlyUtils.onDragonRespawn_relevant_tags_path) || key.comp_327().method_12832().equals(PredicatorEarlyUtils.global_tags_path));
    }

    /**
     * Finds the relevant tags in a given callback context for an {@link class_1792 item}
     * @param item item to get the tags from
     * @return collection of tags for Item in onUse events
     */
    @Contract(pure = true)
    private static @Unmodifiable Collection<class_6862<class_1792>> onUseItemRelevantTags(
            class_1792 item
    ) {
        // Cached per item, empty lists included, so an item with no relevant tags is not rescanned
        // until reloadHook. The returned list comes from Stream.toList and cannot be modified.
        return item_relevant_tags_onUse.computeIfAbsent(item, i -> i.method_40131()
                .method_40228()
                .filter(Predicator::onUseCheckTagKey)
                .toList());
    }

    /**
     * Finds the relevant tags in a given callback context for an {@link class_1792 item}
     * @param item item to get the tags from
     * @return collection of tags for Item in onAttack events
     */
    @Contract(pure = true)
    private static @Unmodifiable Collection<class_6862<class_1792>> onAttackItemRelevantTags(
            class_1792 item
    ) {
        return item_relevant_tags_onAttack.computeIfAbsent(item, i -> i.method_40131()
                .method_40228()
                .filter(Predicator::onAttackCheckTagKey)
                .toList());
    }

    /**
     * Finds the relevant tags in a given callback context for an {@link class_1792 item}
     * @param item item to get the tag from
     * @return collection of tags for Item in onCraft events
     */
    @Contract(pure = true)
    private static @Unmodifiable Collection<class_6862<class_1792>> onCraftItemRelevantTags(
            class_1792 item
    ) {
        return item_relevant_tags_onCraft.computeIfAbsent(item, i -> i.method_40131()
                .method_40228()
                .filter(Predicator::onCraftCheckTagKey)
                .toList());
    }

    /**
     * Finds the relevant tags in a given callback context for an {@link class_1792 item}
     * @param item item to get the tag from
     * @return collection of tags for Item in onChat events
     */
    @Contract(pure = true)
    private static @Unmodifiable Collection<class_6862<class_1792>> onChatRelevantItemTags(
            class_1792 item
    ) {
        return item_relevant_tags_onChat.computeIfAbsent(item, i -> i.method_40131()
                .method_40228()
                .filter(Predicator::onChatCheckTagKey)
                .toList());
    }

    /**
     * Finds the relevant tags in a given callback context for an {@link class_1792 item}
     *
     * @param item item to get the tag from
     * @return collection of tags for Item in command execution events
     */
    @Contract(pure = true)
    private static @Unmodifiable Collection<class_6862<class_1792>> onCommandRelevantItemTags(
            class_1792 item
    ) {
        return item_relevant_tags_onCommand.computeIfAbsent(item, i -> i.method_40131()
                .method_40228()
                .filter(Predicator::onCommandCheckTagKey)
                .toList());
    }

    /**
     * Finds the relevant tags in a given callback context for an {@link class_1792 item}
     *
     * @param item item to get the tag from
     * @return collection of tags for Item in player command events
     */
    @Contract(pure = true)
    private static @Unmodifiable Collection<class_6862<class_1792>> onPlayerCommandRelevantItemTags(
            class_1792 item
    ) {
        return item_relevant_tags_onPlayerCommand.computeIfAbsent(item, i -> i.method_40131()
                .method_40228()
                .filter(Predicator::onPlayerCommandCheckTagKey)
                .toList());
    }

    /**
     * Finds the relevant tags in a given callback context for a {@link class_2248 block}
     *
     * @param block block to get the tag from
     * @return collection of tags for Block in onUse events
     */
    @Contract(pure = true)
    private static @Unmodifiable Collection<class_6862<class_2248>> onUseBlockRelevantTags(
            class_2248 block
    ) {
        // Block tags are cached per block and per event, as with items. The onUse and onBreak
        // lists are kept apart because each is filtered by a different prefix.
        return block_relevant_tags_onUse.computeIfAbsent(block, b -> b.method_40142()
                .method_40228()
                .filter(Predicator::onUseCheckTagKey)
                .toList());
    }

    /**
     * Finds the relevant tags in a given callback context for a {@link class_2248 block}
     *
     * @param block block to get the tag from
     * @return collection of tags for Block in onBreak events
     */
    @Contract(pure = true)
    private static @Unmodifiable Collection<class_6862<class_2248>> onBreakRelevantTags(
            class_2248 block
    ) {
        return block_relevant_tags_onBreak.computeIfAbsent(block, b -> b.method_40142()
                .method_40228()
                .filter(Predicator::onBreakCheckTagKey)
                .toList());
    }

    /**
     * Finds the relevant tags in a given callback context for an {@link class_1299 entity}
     *
     * @param entityType entity type to get the tag from
     * @return collection of tags for Entity in onInteract events
     */
    @Contract(pure = true)
    private static @Unmodifiable Collection<class_6862<class_1299<?>>> onInteractRelevantTags(
            class_1299<?> entityType
    ) {
        // Keyed by entity type, so all entities of one type share one cached list.
        return entity_relevant_tags_onInteract.computeIfAbsent(entityType, e -> e.method_40124()
                .method_40228()
                .filter(Predicator::onInteractCheckTagKey)
                .toList());
    }

    /**
     * Finds the relevant tags in a given callback context for an {@link class_1299 entity}
     *
     * @param entityType entity type to get the tag from
     * @return collection of tags for Entity in onAttack events
     */
    @Contract(pure = true)
    private static @Unmodifiable Collection<class_6862<class_1299<?>>> onAttackRelevantTags(
            class_1299<?> entityType
    ) {
        return entity_relevant_tags_onAttack.computeIfAbsent(entityType, e -> e.method_40124()
                .method_40228()
                .filter(Predicator::onAttackCheckTagKey)
                .toList());
    }

    /**
     * Finds the relevant tags in a given callback context for a {@link class_1959 biome}
     *
     * @param biome biome to get the tag from
     * @param server server used to get dynamic registries
     * @return collection of tags for Biome in onChat events
     */
    @Contract(pure = true)
    private static @Unmodifiable Collection<class_6862<class_1959>> onChatRelevantBiomeTags(
            class_1959 biome,
            MinecraftServer server
    ) {
        // The biome value is turned into an entry of the server's dynamic biome registry to read
        // its tags. The server is used only when the biome is first seen; later calls return the
        // cached list whatever server is passed.
        return biome_relevant_tags_onChat.computeIfAbsent(biome, b -> server.method_30611()
                .method_30530(class_7924.field_41236)
                .method_47983(b)
                .method_40228()
                .filter(Predicator::onChatCheckTagKey)
                .toList());
    }

    /**
     * Finds the relevant tags in a given callback context for a {@link class_1959 biome}
     *
     * @param biome biome to get the tag from
     * @param server server used to get dynamic registries
     * @return collection of tags for Biome in command execution events
     */
    @Contract(pure = true)
    private static @Unmodifiable Collection<class_6862<class_1959>> onCommandRelevantBiomeTags(
            class_1959 biome,
            MinecraftServer server
    ) {
        return biome_relevant_tags_onCommand.computeIfAbsent(biome, b -> server.method_30611()
                .method_30530(class_7924.field_41236)
                .method_47983(b)
                .method_40228()
                .filter(Predicator::onCommandCheckTagKey)
                .toList());
    }

    /**
     * Finds the relevant tags in a given callback context for a {@link class_1959 biome}
     *
     * @param biome biome to get the tag from
     * @param server server used to get dynamic registries
     * @return collection of tags for Biome in player command events
     */
    @Contract(pure = true)
    private static @Unmodifiable Collection<class_6862<class_1959>> onPlayerCommandRelevantBiomeTags(
            class_1959 biome,
            MinecraftServer server
    ) {
        return biome_relevant_tags_onPlayerCommand.computeIfAbsent(biome, b -> server.method_30611()
                .method_30530(class_7924.field_41236)
                .method_47983(b)
                .method_40228()
                .filter(Predicator::onPlayerCommandCheckTagKey)
                .toList());
    }

    /**
     * Finds the relevant tags in a given callback context for a {@link class_1959 biome}
     *
     * @param biome biome to get the tag from
     * @param server server used to get dynamic registries
     * @return collection of tags for Biome in onWitherSpawn callback
     */
    @Contract(pure = true)
    private static @Unmodifiable Collection<class_6862<class_1959>> onSpawnWitherRelevantBiomeTags(
            class_1959 biome,
            MinecraftServer server
    ) {
        return biome_relevant_tags_onWitherSpawn.computeIfAbsent(biome, b -> server.method_30611()
                .method_30530(class_7924.field_41236)
                .method_47983(b)
                .method_40228()
                .filter(Predicator::onWitherSpawnCheckTagKey)
                .toList());
    }

    /**
     * Finds the relevant tags in a given callback context for a {@link class_1959 biome}
     *
     * @param biome biome to get the tag from
     * @param server server used to get dynamic registries
     * @return collection of tags for Biome in onDragonRespawn callback
     */
    @Contract(pure = true)
    private static @Unmodifiable Collection<class_6862<class_1959>> onRespawnDragonRelevantBiomeTags(
            class_1959 biome,
            MinecraftServer server
    ) {
        return biome_relevant_tags_onDragonRespawn.computeIfAbsent(biome, b -> server.method_30611()
                .method_30530(class_7924.field_41236)
                .method_47983(b)
                .method_40228()
                .filter(Predicator::onDragonRespawnCheckTagKey)
                .toList());
    }

    /**
     * Finds the relevant tags in a given callback context for a {@link class_3218 world}
     *
     * @param world world to get the tag from
     * @param server server used to get dynamic registries
     * @return collection of tags for Dimension in onChat events
     */
    @Contract(pure = true)
    private static @Unmodifiable Collection<class_6862<class_5363>> onChatRelevantWorldTags(
            class_3218 world,
            MinecraftServer server
    ) {
        // Keyed by the world object. Tags come from the dimension-options entry whose key is the
        // world's registry key re-typed to that registry.
        return world_relevant_tags_onChat.computeIfAbsent(world, w -> server.method_30611()
                .method_30530(class_7924.field_41224)
                .method_40290(class_7924.method_47518(w.method_27983()))
                .method_40228()
                .filter(Predicator::onChatCheckTagKey)
                .toList());
    }

    /**
     * Finds the relevant tags in a given callback context for a {@link class_3218 world}
     *
     * @param world world to get the tag from
     * @param server server used to get dynamic registries
     * @return collection of tags for Dimension in command execution events
     */
    @Contract(pure = true)
    private static @Unmodifiable Collection<class_6862<class_5363>> onCommandRelevantWorldTags(
            class_3218 world,
            MinecraftServer server
    ) {
        return world_relevant_tags_onCommand.computeIfAbsent(world, w -> server.method_30611()
                .method_30530(class_7924.field_41224)
                .method_40290(class_7924.method_47518(w.method_27983()))
                .method_40228()
                .filter(Predicator::onCommandCheckTagKey)
                .toList());
    }

    /**
     * Finds the relevant tags in a given callback context for a {@link class_3218 world}
     *
     * @param world world to get the tag from
     * @param server server used to get dynamic registries
     * @return collection of tags for Dimension in player command events
     */
    @Contract(pure = true)
    private static @Unmodifiable Collection<class_6862<class_5363>> onPlayerCommandRelevantWorldTags(
            class_3218 world,
            MinecraftServer server
    ) {
        return world_relevant_tags_onPlayerCommand.computeIfAbsent(world, w -> server.method_30611()
                .method_30530(class_7924.field_41224)
                .method_40290(class_7924.method_47518(w.method_27983()))
                .method_40228()
                .filter(Predicator::onPlayerCommandCheckTagKey)
                .toList());
    }

    /**
     * Finds the relevant tags in a given callback context for a {@link class_3218 world}
     *
     * @param world world to get the tag from
     * @param server server used to get dynamic registries
     * @return collection of tags for Dimension in portal enter events
     */
    @Contract(pure = true)
    private static @Unmodifiable Collection<class_6862<class_5363>> onPlayerEnterPortalTags(
            class_3218 world,
            MinecraftServer server
    ) {
        return world_relevant_tags_onPlayerEnterPortal.computeIfAbsent(world, w -> server.method_30611()
                .method_30530(class_7924.field_41224)
                .method_40290(class_7924.method_47518(w.method_27983()))
                .method_40228()
                .filter(Predicator::onPlayerEnterPortalCheckTagKey)
                .toList());
    }

    /**
     * Finds the relevant tags in a given callback context for a {@link class_3218 world}
     *
     * @param world world to get the tag from
     * @param server server used to get dynamic registries
     * @return collection of tags for Dimension in player teleport events
     */
    @Contract(pure = true)
    private static @Unmodifiable Collection<class_6862<class_5363>> onPlayerTeleportTags(
            class_3218 world,
            MinecraftServer server
    ) {
        return world_relevant_tags_onPlayerTeleport.computeIfAbsent(world, w -> server.method_30611()
                .method_30530(class_7924.field_41224)
                .method_40290(class_7924.method_47518(w.method_27983()))
                .method_40228()
                .filter(Predicator::onPlayerTeleportCheckTagKey)
                .toList());
    }

    /**
     * Finds the relevant tags in a given callback context for a {@link class_3218 world}
     *
     * @param world world to get the tag from
     * @param server server used to get dynamic registries
     * @return collection of tags for Dimension in onWitherSpawn callback
     */
    @Contract(pure = true)
    private static @Unmodifiable Collection<class_6862<class_5363>> onWitherSpawnTags(
            class_3218 world,
            MinecraftServer server
    ) {
        return world_relevant_tags_onWitherSpawn.computeIfAbsent(world, w -> server.method_30611()
                .method_30530(class_7924.field_41224)
                .method_40290(class_7924.method_47518(w.method_27983()))
                .method_40228()
                .filter(Predicator::onWitherSpawnCheckTagKey)
                .toList());
    }

    /**
     * Finds the relevant tags in a given callback context for a {@link class_3218 world}
     *
     * @param world world to get the tag from
     * @param server server used to get dynamic registries
     * @return collection of tags for Dimension in onDragonRespawn callback
     */
    @Contract(pure = true)
    private static @Unmodifiable Collection<class_6862<class_5363>> onDragonRespawnTags(
            class_3218 world,
            MinecraftServer server
    ) {
        return world_relevant_tags_onDragonRespawn.computeIfAbsent(world, w -> server.method_30611()
                .method_30530(class_7924.field_41224)
                .method_40290(class_7924.method_47518(w.method_27983()))
                .method_40228()
                .filter(Predicator::onDragonRespawnCheckTagKey)
                .toList());
    }

    /**
     * Finds the relevant tags in a given callback context for a {@link class_3195 structure}
     *
     * @param structure structure to get the tag from
     * @param server server used to get dynamic registries
     * @return collection of tags for Structure in onWitherSpawn callback
     */
    @Contract(pure = true)
    private static @Unmodifiable Collection<class_6862<class_3195>> onWitherSpawnStructureTags(
            class_3195 structure,
            MinecraftServer server
    ) {
        // Structure tags are read through the server's dynamic structure registry, with the same
        // first-call-only use of server as the biome caches.
        return structure_relevant_tags_onWitherSpawn.computeIfAbsent(structure, s -> server.method_30611()
                .method_30530(class_7924.field_41246)
                .method_47983(s)
                .method_40228()
                .filter(Predicator::onWitherSpawnCheckTagKey)
                .toList());
    }

    /**
     * Gets the matching {@link class_5341 loot condition} for the given key and path prefix
     * @param key tag key to test
     * @param server server used to find the registries
     * @param path prefix for the path (onCraft_relevant_tags_path, onUse_relevant_tags_path...)
     * @return the {@link class_5341 loot condition} associated with the {@code key} and {@code path},
     * or empty if none is found
     */
    @NotNull
    @Contract(pure = true)
    public static Optional<class_5341> getMatchingCondition(@NotNull class_6862<?> key, @NotNull MinecraftServer server, String path) {
        // The tag's namespace is not checked here. The private callers only pass tags already
        // filtered by the CheckTagKey methods, which require the predicator namespace.
        Objects.requireNonNull(key);
        Objects.requireNonNull(server);

        class_2960 i;
        // A tag whose path is exactly the global path maps to the condition
        // predicator:<path><global path>. Each event prefix therefore has its own global
        // condition, even though the global tag itself is shared by every event.
        if (key.comp_327().method_12832().equals(PredicatorEarlyUtils.global_tags_path)) i = id(path + PredicatorEarlyUtils.global_tags_path);
        else if (key.comp_327().method_12832().startsWith(path)) {
            // Any other matching tag drops its first "/"-separated segment. For example, tag path
            // a/b/c looks up condition predicator:b/c. Exactly one segment is removed, whatever
            // the length of path, so the prefix is expected to be that first segment.
            String[] p = key.comp_327().method_12832().split("/");
            i = id(String.join("/", Arrays.copyOfRange(p, 1, p.length)));
        } else return Optional.empty();

        if (PredicatorEarlyUtils.dev_log) LOGGER.info("- fetching {}", i);
        // If the condition registry is absent, or the lookup in it returns null, Optional.map
        // yields empty. Callers then treat the tag as having no condition.
        Optional<class_5341> c = server.method_30611().method_33310(class_7924.field_50081).map(r -> r.method_10223(i));
        if (PredicatorEarlyUtils.dev_log && c.isPresent()) LOGGER.info("- testing {}", c);
        return c;
    }

//========================================= HANDLING DATA PACK ENABLED ================================================
    /**
     * Tests for craft predicates for a given item
     * @param server server used to get the registry entries
     * @param item item to check predicates for
     * @return {@code true} if an onCraft condition exists for this item
     */
    @Contract(pure = true)
    public static boolean itemHasCraftCondition(
            MinecraftServer server,
            class_1792 item
    ) {
        // Null server or item fails here, before any cache is touched.
        Objects.requireNonNull(server);
        Objects.requireNonNull(item);
        // Only the presence of a condition is tested; the condition is not run. anyMatch stops at
        // the first relevant tag that resolves to a registered condition.
        return onCraftItemRelevantTags(item).stream().map(t -> getMatchingCondition(t, server, PredicatorEarlyUtils.onCraft_relevant_tags_path))
                .anyMatch(Optional::isPresent);
    }

//========================================= UNIVERSAL PREDICATE CHECKERS ===============================================
        //Entities
    /**
     * Tests if given context predicated are obeyed on an onInteract event
     * @param server server used to get the registry entries
     * @param entity entity affected by event
     * @param context context of event
     * @return {@code true} all tags and predicates passed by the context
     * @see #checkEntityPredicates(MinecraftServer, class_1297, class_47, Function, String)
     */
    @Contract(pure = true)
    public static boolean checkOnInteractPredicates(
            MinecraftServer server,
            class_1297 entity,
            class_47 context
    ) {
        // Uses the onInteract tag cache and prefix. checkEntityOnAttackPredicates below shares the
        // same check with the onAttack cache and prefix.
        return checkEntityPredicates(server, entity, context,
                Predicator::onInteractRelevantTags, PredicatorEarlyUtils.onInteract_relevant_tags_path);
    }

    /**
     * Tests if given context predicated are obeyed on an onAttack (entity) event
     * @param server server used to get the registry entries
     * @param entity entity affected by event
     * @param context context of event
     * @return {@code true} all tags and predicates passed by the context
     * @see #checkEntityPredicates(MinecraftServer, class_1297, class_47, Function, String)
     */
    @Contract(pure = true)
    public static boolean checkEntityOnAttackPredicates(
            MinecraftServer server,
            class_1297 entity,
            class_47 context
    ) {
        return checkEntityPredicates(server, entity, context,
                Predicator::onAttackRelevantTags, PredicatorEarlyUtils.onAttack_relevant_tags_path);
    }

    /**
     * Tests all the predicates for an {@link class_1297 entity} and a given {@code path} for a type of tag
     * @param server server used to get the registry entries
     * @param entity entity affected by event
     * @param context context of event
     * @param tagsProvider provider for tags
     * @param path path for tags
     * @return {@code true} all tags and predicates passed by the context
     */
    @Contract(pure = true)
    private static boolean checkEntityPredicates(
            @NotNull MinecraftServer server,
            @NotNull class_1297 entity,
            @NotNull class_47 context,
            @NotNull Function<class_1299<?>, Collection<class_6862<class_1299<?>>>> tagsProvider,
            String path
    ) {
        Objects.requireNonNull(server);
        Objects.requireNonNull(entity);
        Objects.requireNonNull(context);

        // Tags come from the entity's type, not the entity, so every entity of one type gets the
        // same tag list.
        Collection<class_6862<class_1299<?>>> tags = tagsProvider.apply(entity.method_5864());
        devLogTags(class_7923.field_41177, entity.method_5864(), tags);
        // Every tag is evaluated, because reduce with logicalAnd does not stop at the first false,
        // so all matching conditions are tested on each call. A tag with no registered condition
        // counts as passed, and an entity type with no relevant tags passes.
        return tags.stream()
                .map(t -> getMatchingCondition(t, server, path).map(c -> c.test(context)).orElse(true))
                .reduce(Boolean::logicalAnd).orElse(true);
    }

        //Items
    /**
     * Tests if given context predicated are obeyed on an onUse (item) event
     * @param server server used to get the registry entries
     * @param item item affected by event
     * @param context context of event
     * @return {@code true} all tags and predicates passed by the context
     * @see #checkItemPredicates(MinecraftServer, class_1792, class_47, Function, String)
     */
    @Contract(pure = true)
    public static boolean checkItemOnUsePredicates(
            MinecraftServer server,
            class_1792 item,
            class_47 context
    ) {
        // Item use goes through the onUse prefix, which is shared with block use but backed by a
        // separate item cache.
        return checkItemPredicates(server, item, context,
                Predicator::onUseItemRelevantTags, PredicatorEarlyUtils.onUse_relevant_tags_path);
    }

    /**
     * Tests if given context predicated are obeyed on an onAttack (item) event
     * @param server server used to get the registry entries
     * @param item item affected by event
     * @param context context of event
     * @return {@code true} all tags and predicates passed by the context
     * @see #checkItemPredicates(MinecraftServer, class_1792, class_47, Function, String)
     */
    @Contract(pure = true)
    public static boolean checkItemOnAttackPredicates(
            MinecraftServer server,
            class_1792 item,
            class_47 context
    ) {
        return checkItemPredicates(server, item, context,
                Predicator::onAttackItemRelevantTags, PredicatorEarlyUtils.onAttack_relevant_tags_path);
    }

    /**
     * Tests if given context predicated are obeyed on an onCraft (item) event
     * @param server server used to get the registry entries
     * @param item item affected by event
     * @param context context of event
     * @return {@code true} all tags and predicates passed by the context
     * @see #checkItemPredicates(MinecraftServer, class_1792, class_47, Function, String)
     */
    @Contract(pure = true)
    public static boolean checkItemOnCraftPredicates(
            MinecraftServer server,
            class_1792 item,
            class_47 context
    ) {
        // Crafting uses the onCraft prefix, the same one itemHasCraftCondition checks for
        // presence.
        return checkItemPredicates(server, item, context,
                Predicator::onCraftItemRelevantTags, PredicatorEarlyUtils.onCraft_relevant_tags_path);
    }

    /**
     * Tests all the predicates for an {@link class_1792 item} and a given {@code path} for a type of tag
     * @param server server used to get the registry entries
     * @param item item affected by event
     * @param context context of event
     * @param tagsProvider provider for tags
     * @param path path for tags
     * @return {@code true} all tags and predicates passed by the context
     */
    @Contract(pure = true)
    private static boolean checkItemPredicates(
            @NotNull MinecraftServer server,
            @NotNull class_1792 item,
            @NotNull class_47 context,
            @NotNull Function<class_1792, Collection<class_6862<class_1792>>> tagsProvider,
            String path
    ) {
        Objects.requireNonNull(server);
        Objects.requireNonNull(item);
        Objects.requireNonNull(context);

        Collection<class_6862<class_1792>> tags = tagsProvider.apply(item);
        devLogTags(class_7923.field_41178, item, tags);
        // Same evaluation as for entities: every tag is tested, a tag without a condition passes,
        // and no tags means true.
        return tags.stream()
                .map(t -> getMatchingCondition(t, server, path).map(c -> c.test(context)).orElse(true))
                .reduce(Boolean::logicalAnd).orElse(true);
    }

        //Blocks
    /**
     * Tests if given context predicated are obeyed on an onUse (block) event
     * @param server server used to get the registry entries
     * @param block block affected by event
     * @param context context of event
     * @return {@code true} all tags and predicates passed by the context
     * @see #checkBlocksPredicates(MinecraftServer, class_2248, class_47, Function, String)
     */
    @Contract(pure = true)
    public static boolean checkBlockOnUsePredicates(
            MinecraftServer server,
            class_2248 block,
            class_47 context
    ) {
        // Block use shares the onUse prefix with item use, so one condition id can be reached from
        // both an item tag and a block tag.
        return checkBlocksPredicates(server, block, context,
                Predicator::onUseBlockRelevantTags, PredicatorEarlyUtils.onUse_relevant_tags_path);
    }

    /**
     * Tests if given context predicated are obeyed on an onBreak (block) event
     * @param server server used to get the registry entries
     * @param block block affected by event
     * @param context context of event
     * @return {@code true} all tags and predicates passed by the context
     * @see #checkBlocksPredicates(MinecraftServer, class_2248, class_47, Function, String)
     */
    @Contract(pure = true)
    public static boolean checkOnBreakPredicates(
            MinecraftServer server,
            class_2248 block,
            class_47 context
    ) {
        return checkBlocksPredicates(server, block, context,
                Predicator::onBreakRelevantTags, PredicatorEarlyUtils.onBreak_relevant_tags_path);
    }

    /**
     * Tests all the predicates for a {@link class_2248 block} and a given {@code path} for a type of tag
     * @param server server used to get the registry entries
     * @param block block affected by event
     * @param context context of event
     * @param tagsProvider provider for tags
     * @param path path for tags
     * @return {@code true} all tags and predicates passed by the context
     */
    @Contract(pure = true)
    private static boolean checkBlocksPredicates(
            @NotNull MinecraftServer server,
            @NotNull class_2248 block,
            @NotNull class_47 context,
            @NotNull Function<class_2248, Collection<class_6862<class_2248>>> tagsProvider,
            String path
    ) {
        Objects.requireNonNull(server);
        Objects.requireNonNull(block);
        Objects.requireNonNull(context);

        Collection<class_6862<class_2248>> tags = tagsProvider.apply(block);
        devLogTags(class_7923.field_41175, block, tags);
        // Same evaluation as for items and entities, with tags taken from the block itself.
        return tags.stream()
                .map(t -> getMatchingCondition(t, server, path).map(c -> c.test(context)).orElse(true))
                .reduce(Boolean::logicalAnd).orElse(true);
    }

        //Biomes
    /**
     * Tests all the predicates for a {@link class_1959 biome} and a given {@code path} for a type of tag
     * @param server server used to get the registry entries
     * @param biome biome of the event
     * @param context context of event
     * @param tagsProvider provider for tags
     * @param path path for tags
     * @return {@code true} all tags and predicates passed by the context
     */
    @Contract(pure = true)
    private static boolean checkBiomePredicates(
            @NotNull MinecraftServer server,
            @NotNull class_1959 biome,
            @NotNull class_47 context,
            @NotNull BiFunction<class_1959, MinecraftServer, Collection<class_6862<class_1959>>> tagsProvider,
            String path
    ) {
        Objects.requireNonNull(server);
        Objects.requireNonNull(biome);
        Objects.requireNonNull(context);

        Collection<class_6862<class_1959>> tags = tagsProvider.apply(biome, server);
        // The biome registry is fetched on every call to name the entry in the dev log, even when
        // dev_log is off.
        devLogTags(server.method_30611().method_30530(class_7924.field_41236), biome, tags);
        return tags.stream()
                .map(t -> getMatchingCondition(t, server, path).map(c -> c.test(context)).orElse(true))
                .reduce(Boolean::logicalAnd).orElse(true);
    }

        //Dimensions
    /**
     * Tests all the predicates for a {@link class_3218 world} and a given {@code path} for a type of tag
     * @param server server used to get the registry entries
     * @param world world of the event
     * @param context context of event
     * @param tagsProvider provider for tags
     * @param path path for tags
     * @return {@code true} all tags and predicates passed by the context
     */
    @Contract(pure = true)
    private static boolean checkWorldPredicates(
            @NotNull MinecraftServer server,
            @NotNull class_3218 world,
            @NotNull class_47 context,
            @NotNull BiFunction<class_3218, MinecraftServer, Collection<class_6862<class_5363>>> tagsProvider,
            String path
    ) {
        Objects.requireNonNull(server);
        Objects.requireNonNull(world);
        Objects.requireNonNull(context);

        Collection<class_6862<class_5363>> tags = tagsProvider.apply(world, server);
        // This options lookup only names the entry in the dev log, but it runs on every call.
        class_5363 options = server.method_30611()
                .method_30530(class_7924.field_41224)
                .method_29107(class_7924.method_47518(world.method_27983()));
        devLogTags(server.method_30611().method_30530(class_7924.field_41224), options, tags);
        // Same evaluation as the other checks: all tags are tested, missing conditions pass, and
        // no tags means true.
        return tags.stream()
                .map(t -> getMatchingCondition(t, server, path).map(c -> c.test(context)).orElse(true))
                .reduce(Boolean::logicalAnd).orElse(true);
    }

        //Structures
    /**
     * Tests all the predicates for {@link class_3195 structures} and a given {@code path} for a type of tag
     * @param server server used to get the registry entries
     * @param world world of the event
     * @param context context of event
     * @param pos position of the event
     * @param tagsProvider provider for tags
     * @param path path for tags
     * @return {@code true} all tags and predicates passed by the context
     */
    @Contract(pure = true)
    private static boolean checkStructurePredicates(
            @NotNull MinecraftServer server,
            @NotNull class_3218 world,
            @NotNull class_47 context,
            @NotNull class_2338 pos,
            @NotNull BiFunction<class_3195, MinecraftServer, Collection<class_6862<class_3195>>> tagsProvider,
            String path
    ) {
        Objects.requireNonNull(server);
        Objects.requireNonNull(world);
        Objects.requireNonNull(context);
        Objects.requireNonNull(pos);

        // Takes every structure key the world reports at pos, and each one must pass all of its
        // own conditions. With no structure at pos the result is true, and a structure with no
        // relevant tags passes.
        return world
                .method_27056()
                .method_41037(pos)
                .keySet()
                .stream()
                .map(structure -> {
                    // Structure tags go through the per-event cache keyed by the structure value.
                    // As in the other checks, every structure and every tag is evaluated, even
                    // after a failure.
                    Collection<class_6862<class_3195>> tags = tagsProvider.apply(structure, server);
                    return tags.stream()
                            .map(t -> getMatchingCondition(t, server, path).map(c -> c.test(context)).orElse(true))
                            .reduce(Boolean::logicalAnd)
                            .orElse(true);
                })
                .reduce(Boolean::logicalAnd)
                .orElse(true);
    }

        //Chat messages
    /**
     * Tests all the predicates for a {@link class_3222 chatting player}
     * @param server server used to get the registry entries
     * @param player player affected by event
     * @param context context of event
     * @return {@code true} all tags and predicates passed by the context
     */
    @Contract(pure = true)
    public static boolean checkChatPredicates(
            @NotNull MinecraftServer server,
            @NotNull class_3222 player,
            @NotNull class_47 context
    ) {
        // Groups run in the order main-hand item, then the biome at the player's block position,
        // then the player's world. && stops at the first group that fails, so later groups'
        // conditions are not tested. All three groups use the chat prefix.
        return checkItemPredicates(server, player.method_5998(class_1268.field_5808).method_7909(), context, Predicator::onChatRelevantItemTags, PredicatorEarlyUtils.onChat_relevant_tags_path) &&
                checkBiomePredicates(server, player.method_37908().method_23753(player.method_24515()).comp_349(), context, Predicator::onChatRelevantBiomeTags, PredicatorEarlyUtils.onChat_relevant_tags_path) &&
                checkWorldPredicates(server, player.method_51469(), context, Predicator::onChatRelevantWorldTags, PredicatorEarlyUtils.onChat_relevant_tags_path);
    }

        //Command
    /**
     * Tests all the predicates when a player sends a {@code /command}
     * @param server server used to get the registry entries
     * @param world world in which the command was executed
     * @param stack stack with which the command was executed
     * @param pos position at which the command was executed
     * @param context context of event
     * @return {@code true} all tags and predicates passed by the context
     */
    @Contract(pure = true)
    public static boolean checkCommandSendPredicates(
            @NotNull MinecraftServer server,
            @NotNull class_3218 world,
            class_1799 stack,
            class_2338 pos,
            @NotNull class_47 context
    ) {
        // Player-sent commands use the player-command prefix and its own caches, separate from the
        // command-execution prefix used by checkCommandExecutionPredicates.
        return checkCommandPredicates(server, world, stack, pos, context, PredicatorEarlyUtils.onPlayerCommand_relevant_tags_path, Predicator::onPlayerCommandRelevantItemTags, Predicator::onPlayerCommandRelevantBiomeTags,
                Predicator::onPlayerCommandRelevantWorldTags);
    }

    /**
     * Tests all the predicates when a command is executed
     * @param server server used to get the registry entries
     * @param world world in which the command was executed
     * @param stack stack with which the command was executed
     * @param pos position at which the command was executed
     * @param context context of event
     * @return {@code true} all tags and predicates passed by the context
     */
    @Contract(pure = true)
    public static boolean checkCommandExecutionPredicates(
            @NotNull MinecraftServer server,
            @NotNull class_3218 world,
            class_1799 stack,
            class_2338 pos,
            @NotNull class_47 context
    ) {
        // Any command execution uses the command-execution prefix and caches. The item group is
        // skipped when stack is null.
        return checkCommandPredicates(server, world, stack, pos, context, PredicatorEarlyUtils.onCommandExec_relevant_tags_path, Predicator::onCommandRelevantItemTags, Predicator::onCommandRelevantBiomeTags,
                Predicator::onCommandRelevantWorldTags);
    }

    @Contract(pure = true)
    private static boolean checkCommandPredicates(
            @NotNull MinecraftServer server,
            @NotNull class_3218 world,
            class_1799 stack,
            class_2338 pos,
            @NotNull class_47 context,
            String path,
            Function<class_1792, Collection<class_6862<class_1792>>> itemTagsProvider,
            BiFunction<class_1959, MinecraftServer, Collection<class_6862<class_1959>>> biomeTagsProvider,
            BiFunction<class_3218, MinecraftServer, Collection<class_6862<class_5363>>> worldTagsProvider
    ) {
        // A null stack skips the item group and counts as passed. The biome is taken at pos in
        // world. The order is item, biome, world, and evaluation stops at the first failing group.
        // The same path prefix is used for all three groups.
        return (stack == null || checkItemPredicates(server, stack.method_7909(), context, itemTagsProvider, path)) &&
                checkBiomePredicates(server, world.method_23753(pos).comp_349(), context, biomeTagsProvider, path) &&
                checkWorldPredicates(server, world, context, worldTagsProvider, path);
    }

        //Portal
    /**
     * Tests all the predicates when a player enters a portal
     * @param server server used to get the registry entries
     * @param world world of the event
     * @param context context of event
     * @return {@code true} all tags and predicates passed by the context
     */
    @Contract(pure = true)
    public static boolean checkEnterPortalPredicates(
            @NotNull MinecraftServer server,
            @NotNull class_3218 world,
            @NotNull class_47 context
    ) {
        Objects.requireNonNull(server);
        Objects.requireNonNull(world);
        Objects.requireNonNull(context);

        // Portal entry checks only the world's dimension tags, under the portal prefix.
        return checkWorldPredicates(server, world, context, Predicator::onPlayerEnterPortalTags,
                PredicatorEarlyUtils.onPlayerEnterPortal_relevant_tags_path);
    }

        //Teleport
    /**
     * Tests all the predicates when a player teleports
     * @param server server used to get the registry entries
     * @param world world of the event
     * @param context context of event
     * @return {@code true} all tags and predicates passed by the context
     */
    @Contract(pure = true)
    public static boolean checkTeleportPredicates(
            @NotNull MinecraftServer server,
            @NotNull class_3218 world,
            @NotNull class_47 context
    ) {
        Objects.requireNonNull(server);
        Objects.requireNonNull(world);
        Objects.requireNonNull(context);

        // Teleport checks only the world's dimension tags, under the teleport prefix. The world
        // passed in decides which dimension's tags apply.
        return checkWorldPredicates(server, world, context, Predicator::onPlayerTeleportTags,
                PredicatorEarlyUtils.onPlayerTeleport_relevant_tags_path);
    }

        //Wither
    /**
     * Tests all the predicates when a wither is spawned
     * @param server server used to get the registry entries
     * @param world world of the event
     * @param context context of event
     * @param pos position of the event
     * @return {@code true} all tags and predicates passed by the context
     */
    @Contract(pure = true)
    public static boolean checkWitherSpawnPredicates(
            @NotNull MinecraftServer server,
            @NotNull class_3218 world,
            @NotNull class_47 context,
            @NotNull class_2338 pos
    ) {
        Objects.requireNonNull(server);
        Objects.requireNonNull(world);
        Objects.requireNonNull(context);

        // The biome is resolved before any check runs, so this lookup happens even when the world
        // check fails.
        final class_1959 biome = world.method_23753(pos).comp_349();
        // The order is world, then biome, then structures at pos, all under the wither prefix.
        // Each && stops evaluation at the first failing group.
        return checkWorldPredicates(server, world, context, Predicator::onWitherSpawnTags,
                PredicatorEarlyUtils.onWitherSpawn_relevant_tags_path) &&
                checkBiomePredicates(server, biome, context, Predicator::onSpawnWitherRelevantBiomeTags,
                        PredicatorEarlyUtils.onWitherSpawn_relevant_tags_path) &&
                checkStructurePredicates(server, world, context, pos, Predicator::onWitherSpawnStructureTags,
                        PredicatorEarlyUtils.onWitherSpawn_relevant_tags_path);
    }

    /**
     * Tests all the predicates when a dragon is respawned
     * @param server server used to get the registry entries
     * @param world world of the event
     * @param context context of event
     * @param pos position of the event
     * @return {@code true} all tags and predicates passed by the context
     */
    @Contract(pure = true)
    public static boolean checkDragonRespawnPredicates(
            @NotNull MinecraftServer server,
            @NotNull class_3218 world,
            @NotNull class_47 context,
            @NotNull class_2338 pos
    ) {
        Objects.requireNonNull(server);
        Objects.requireNonNull(world);
        Objects.requireNonNull(context);

        final class_1959 biome = world.method_23753(pos).comp_349();
        // Dragon respawn checks world then biome under its own prefix. Unlike wither spawn, no
        // structure check is made, even though pos is taken.
        return checkWorldPredicates(server, world, context, Predicator::onDragonRespawnTags,
                PredicatorEarlyUtils.onDragonRespawn_relevant_tags_path) &&
                checkBiomePredicates(server, biome, context, Predicator::onRespawnDragonRelevantBiomeTags,
                        PredicatorEarlyUtils.onDragonRespawn_relevant_tags_path);
    }
}
