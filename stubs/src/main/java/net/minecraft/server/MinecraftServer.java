// Stand-in for Minecraft's MinecraftServer: registries, the three worlds, players, commands and the data pack.
package net.minecraft.server;

import com.google.gson.JsonParser;

import dev.emi.trinkets.data.EntitySlotLoader;

import io.wispforest.accessories.data.SlotTypeLoader;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MinecraftServer implements Executor {
    public static final class_5321<class_1937> OVERWORLD = worldKey("overworld");
    public static final class_5321<class_1937> NETHER = worldKey("the_nether");
    public static final class_5321<class_1937> END = worldKey("the_end");
    private static final Logger LOGGER = LogManager.getLogger("Minecraft");

    private final Path dataPack;
    private final class_5455 registries = new class_5455();
    private final class_2370<class_5341> predicates = new class_2370<>(class_7924.field_50081);
    private final class_1928 gameRules;
    private final class_3324 playerManager = new class_3324(this);
    private final class_2170 commandManager;
    private final class_1863 recipeManager = new class_1863();
    private final class_8109 damageSources = new class_8109();
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final List<String> feedback = new ArrayList<>();
    private class_5350 dataPackContents;

    private static class_5321<class_1937> worldKey(String id) {
        return class_5321.method_29179(class_7924.WORLD, class_2960.method_60654(id));
    }

    public MinecraftServer(Path dataPack) {
        this.dataPack = dataPack;
        bootstrap();
        registries.add(class_7923.field_41178).add(class_7923.field_41175).add(class_7923.field_41177).add(class_7923.field_41173)
                .add(class_7923.field_41135).add(class_7923.field_41136).add(predicates);
        class_2370<class_1959> biomes = new class_2370<>(class_7924.field_41236);
        // Only these three biomes and three structures are registered, far fewer than the game
        // registers.
        for (String id : new String[]{"plains", "nether_wastes", "the_end"}) class_2378.method_10230(biomes, class_2960.method_60654(id), new class_1959());
        class_2370<class_3195> structures = new class_2370<>(class_7924.field_41246);
        for (String id : new String[]{"village_plains", "fortress", "end_city"}) class_2378.method_10230(structures, class_2960.method_60654(id), new class_3195());
        class_2370<class_5363> dimensions = new class_2370<>(class_7924.field_41224);
        dimension(dimensions, OVERWORLD, new class_2874(-64, 384), "plains");
        dimension(dimensions, NETHER, new class_2874(0, 256), "nether_wastes");
        dimension(dimensions, END, new class_2874(0, 256), "the_end");
        registries.add(biomes).add(structures).add(dimensions);
        this.gameRules = new class_1928();
        this.commandManager = new class_2170();
        for (Map.Entry<class_5321<class_5363>, class_5363> e : dimensions.method_29722()) {
            class_5321<class_1937> key = class_7924.toWorldKey(e.getKey());
            worlds.put(key, new class_3218(this, this, new class_32.class_5143(), new class_5268(), key, e.getValue(), null,
                    false, 0L, List.of(), true, new class_8565()));
        }
        reloadResources();
    }

    /** Makes the game content and the loot types register, in this order, before any world or rule exists. */
    private static void bootstrap() {
        for (Class<?> c : List.of(class_2246.class, class_1802.class, class_1299.class, class_3612.class, class_47.class_50.class,
                class_217.class, class_5659.class, class_1928.class)) {
            try {
                Class.forName(c.getName(), true, c.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void dimension(class_2370<class_5363> registry, class_5321<class_1937> world, class_2874 type, String biome) {
        class_2378.method_10230(registry, world.method_29177(), new class_5363(type, class_5321.method_29179(class_7924.field_41236, class_2960.method_60654(biome))));
    }

    /** Reads the data pack folder again: tags, the mods' slots, then predicates; returns the number of predicates read. */
    public int reloadResources() {
        // The game's reloadResources takes the names of the enabled packs and returns a future.
        // This one reads a single folder at once and returns a count. Recipes, loot tables,
        // advancements and functions are not read, so the recipe manager stays empty.
        class_3300 manager = class_3300.ofFolder(dataPack);
        class_3505 tagLoader = new class_3505(registries, LOGGER::warn);
        List<class_3302> reloaders = new ArrayList<>();
        reloaders.add(tagLoader);
        if (FabricLoader.getInstance().isModLoaded("trinkets")) reloaders.add(EntitySlotLoader.SERVER);
        if (FabricLoader.getInstance().isModLoaded("accessories")) reloaders.add(SlotTypeLoader.INSTANCE);
        reloaders.add(this::loadPredicates);
        class_4014.method_40087(manager, reloaders, this, this, CompletableFuture.completedFuture(new class_3902()), false)
                .method_18364().join();
        dataPackContents = new class_5350(tagLoader);
        dataPackContents.method_40421(registries);
        return predicates.method_29722().size();
    }

    private void loadPredicates(class_3300 manager) {
        predicates.clear();
        manager.method_14488("predicate", id -> id.method_12832().endsWith(".json")).forEach((file, path) -> {
            String p = file.method_12832();
            class_2960 id = class_2960.method_60655(file.method_12836(), p.substring("predicate/".length(), p.length() - 5));
            try {
                class_5341 condition = class_5341.field_51809.decode(JsonParser.parseString(Files.readString(path))).getOrThrow();
                class_2378.method_10230(predicates, id, condition);
            } catch (Exception e) {
                LOGGER.error("Couldn't parse predicate {}: {}", id, e.getMessage());
            }
        });
    }

    /** A message for the console: chat, command feedback. */
    public void feedback(String message) {
        // The game's server logs such a message to the console at once. Here it waits in the list
        // until takeFeedback.
        feedback.add(message);
    }

    /** Takes the messages sent since the last call. */
    public List<String> takeFeedback() {
        List<String> taken = List.copyOf(feedback);
        feedback.clear();
        return taken;
    }

    /** getRegistryManager */
    public class_5455 method_30611() {
        return registries;
    }

    /** getWorlds */
    public Iterable<class_3218> method_3738() {
        return worlds.values();
    }

    /** getWorld */
    public class_3218 method_3847(class_5321<class_1937> key) {
        return worlds.get(key);
    }

    /** getPlayerManager */
    public class_3324 method_3760() {
        return playerManager;
    }

    /** getCommandManager */
    public class_2170 method_3734() {
        return commandManager;
    }

    /** getGameRules */
    public class_1928 method_3767() {
        return gameRules;
    }

    public class_1863 getRecipeManager() {
        return recipeManager;
    }

    public class_8109 damageSources() {
        return damageSources;
    }

    /** The console's command source, in the overworld at its spawn. */
    public class_2168 getCommandSource() {
        class_3218 overworld = method_3847(OVERWORLD);
        return new class_2168(this, overworld.method_43126().method_46558(), overworld, null);
    }

    /** The stand-in runs every task at once, on the calling thread. */
    @Override
    public void execute(Runnable command) {
        // The game's server instead queues each task for its own main thread.
        command.run();
    }
}
