// Stand-in for Minecraft's ServerWorld (intermediary class_3218): a dimension of the server with its entities.
package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final class_5363 dimensionOptions;
    private final boolean debugWorld;
    private final long seed;
    private final class_8565 randomSequences;
    private final Map<UUID, class_1297> entities = new LinkedHashMap<>();
    private final class_5577<class_1297> entityLookup = new class_5577<>() {
        @Override
        public class_1297 method_31808(UUID uuid) {
            return entities.get(uuid);
        }

        @Override
        public class_1297 method_31804(int id) {
            return entities.values().stream().filter(e -> e.method_5628() == id).findFirst().orElse(null);
        }

        @Override
        public Iterable<class_1297> method_31803() {
            return List.copyOf(entities.values());
        }
    };
    private final class_5138 structureAccessor = new class_5138();
    private final class_2881 enderDragonFight;

    public class_3218(MinecraftServer server, Executor workerExecutor, class_32.class_5143 session, class_5268 properties,
                      class_5321<class_1937> worldKey, class_5363 dimensionOptions, class_3949 worldGenerationProgressListener,
                      boolean debugWorld, long seed, List<class_5304> spawners, boolean shouldTickTime, class_8565 randomSequencesState) {
        super(properties, worldKey, dimensionOptions.type(), false);
        this.server = server;
        this.dimensionOptions = dimensionOptions;
        this.debugWorld = debugWorld;
        this.seed = seed;
        this.randomSequences = randomSequencesState;
        // Any key whose path is "the_end", in any namespace, gets a fight here; Minecraft decides
        // by the dimension type.
        this.enderDragonFight = worldKey.method_29177().method_12832().equals("the_end") ? new class_2881(this) : null;
    }

    @Override
    public MinecraftServer method_8503() {
        return server;
    }

    /** isDebugWorld */
    public boolean method_27982() {
        return debugWorld;
    }

    /** getSeed */
    public long method_8412() {
        return seed;
    }

    /** getRandomSequences */
    public class_8565 method_52168() {
        return randomSequences;
    }

    @Override
    public class_6880<class_1959> method_23753(class_2338 pos) {
        // One biome for every position, from the dimension options; Minecraft reads each
        // position's biome from its chunk.
        return server.method_30611().method_30530(class_7924.field_41236).method_40290(dimensionOptions.biome());
    }

    @Override
    public class_6880<class_5363> method_40134() {
        return server.method_30611().method_30530(class_7924.field_41224).method_40290(class_7924.method_47518(method_27983()));
    }

    @Override
    public class_8109 method_48963() {
        return server.damageSources();
    }

    /** getStructureAccessor */
    public class_5138 method_27056() {
        return structureAccessor;
    }

    /** getEnderDragonFight: only the end has one */
    @Nullable
    public class_2881 method_29198() {
        return enderDragonFight;
    }

    /** getSpawnPos */
    public class_2338 method_43126() {
        // Always (0, 64, 0); Minecraft takes the spawn point from the world's properties.
        return new class_2338(0, 64, 0);
    }

    /** getEntityLookup */
    protected class_5577<class_1297> method_31592() {
        return entityLookup;
    }

    /** getLightningPos: the highest block at the column */
    protected class_2338 method_18210(class_2338 pos) {
        // Only the heightmap top; Minecraft also moves the strike to a nearby lightning rod or
        // living entity.
        return method_8598(class_2902.class_2903.field_13197, pos);
    }

    /** spawnEntity */
    public boolean method_8649(class_1297 entity) {
        // Returns true even for a UUID already held, replacing that entity; Minecraft refuses the
        // duplicate.
        entities.put(entity.method_5667(), entity);
        return true;
    }

    /** Drops an entity that left this world or was discarded. */
    public void removeEntity(class_1297 entity) {
        entities.remove(entity.method_5667());
    }

    /** iterateEntities */
    public Iterable<class_1297> method_27909() {
        return method_31592().method_31803();
    }

    private <T> List<T> entitiesWhere(Class<T> type, Predicate<? super T> predicate) {
        List<T> list = new ArrayList<>();
        for (class_1297 e : method_27909()) if (type.isInstance(e) && predicate.test(type.cast(e))) list.add(type.cast(e));
        return list;
    }

    /** getEntity(uuid) */
    @Nullable
    public class_1297 method_14190(UUID uuid) {
        return method_31592().method_31808(uuid);
    }

    /** getEntityById */
    @Nullable
    public class_1297 method_8469(int id) {
        return method_31592().method_31804(id);
    }

    @Override
    @Nullable
    public class_1657 method_18470(UUID uuid) {
        return method_14190(uuid) instanceof class_1657 p ? p : null;
    }

    /** getPlayers */
    public List<class_3222> method_18456() {
        return entitiesWhere(class_3222.class, p -> true);
    }

    public List<class_3222> method_18766(Predicate<? super class_3222> predicate) {
        return entitiesWhere(class_3222.class, predicate);
    }

    public List<class_3222> method_47540(Predicate<? super class_3222> predicate, int limit) {
        List<class_3222> list = method_18766(predicate);
        return list.subList(0, Math.min(limit, list.size()));
    }

    public List<? extends class_1510> method_18776() {
        return entitiesWhere(class_1510.class, e -> !e.method_31481());
    }

    public <T extends class_1297> List<? extends T> method_18198(class_5575<class_1297, T> filter, Predicate<? super T> predicate) {
        List<T> list = new ArrayList<>();
        for (class_1297 e : method_27909()) {
            T t = filter.method_31796(e);
            if (t != null && predicate.test(t)) list.add(t);
        }
        return list;
    }

    public <T extends class_1297> List<T> method_18023(class_5575<class_1297, T> filter, class_238 box, Predicate<? super T> predicate) {
        List<T> list = new ArrayList<>();
        for (class_1297 e : method_27909()) {
            T t = filter.method_31796(e);
            if (t != null && box.method_1006(t.method_19538()) && predicate.test(t)) list.add(t);
        }
        return list;
    }

    public List<class_1297> method_8333(@Nullable class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        // An entity counts when its position lies in the box, here and in the other box queries;
        // Minecraft tests its bounding box.
        return entitiesWhere(class_1297.class, e -> e != except && box.method_1006(e.method_19538()) && predicate.test(e));
    }

    public List<class_1297> method_8335(@Nullable class_1297 except, class_238 box) {
        return method_8333(except, box, e -> true);
    }

    public <T extends class_1297> List<T> method_8390(Class<T> entityClass, class_238 box, Predicate<? super T> predicate) {
        return entitiesWhere(entityClass, e -> box.method_1006(e.method_19538()) && predicate.test(e));
    }

    public <T extends class_1297> List<T> method_18467(Class<T> entityClass, class_238 box) {
        return method_8390(entityClass, box, e -> true);
    }

    public <T extends class_1309> List<T> method_18466(Class<T> entityClass, class_4051 targetPredicate, class_1309 targetingEntity, class_238 box) {
        // Target predicates are ignored here and in the later lookups that take one, unlike
        // Minecraft, which tests them.
        return method_8390(entityClass, box, e -> e != targetingEntity);
    }

    public List<class_1657> method_18464(class_4051 targetPredicate, class_1309 entity, class_238 box) {
        return method_8390(class_1657.class, box, e -> e != entity);
    }

    /** getClosestPlayer(x, y, z, maxDistance, predicate): a negative distance means any */
    @Nullable
    public class_1657 method_8604(double x, double y, double z, double maxDistance, @Nullable Predicate<class_1297> targetPredicate) {
        class_243 pos = new class_243(x, y, z);
        return entitiesWhere(class_1657.class, p -> (targetPredicate == null || targetPredicate.test(p))
                && (maxDistance < 0 || p.method_19538().method_1022(pos) <= maxDistance))
                .stream().min(Comparator.comparingDouble(p -> p.method_19538().method_1022(pos))).orElse(null);
    }

    public class_1657 method_18459(double x, double y, double z, double maxDistance, boolean ignoreCreative) {
        // ignoreCreative is ignored and spectators are not skipped, unlike Minecraft.
        return method_8604(x, y, z, maxDistance, null);
    }

    public class_1657 method_18460(class_1297 entity, double maxDistance) {
        return method_8604(entity.method_23317(), entity.method_23318(), entity.method_23321(), maxDistance, p -> p != entity);
    }

    public class_1657 method_18462(class_4051 targetPredicate, class_1309 entity) {
        return method_18460(entity, -1);
    }

    public class_1657 method_18461(class_4051 targetPredicate, double x, double y, double z) {
        return method_8604(x, y, z, -1, null);
    }

    public class_1657 method_18463(class_4051 targetPredicate, class_1309 entity, double x, double y, double z) {
        return method_8604(x, y, z, -1, p -> p != entity);
    }

    /** getChunkManager */
    public class_2802 method_14178() {
        return new class_2802();
    }

    /** getBlockTickScheduler */
    public class_6756 method_14179() {
        return new class_6756() {
        };
    }

    /** getFluidTickScheduler */
    public class_6756 method_14196() {
        return new class_6756() {
        };
    }

    /** getScoreboard */
    public class_269 method_14170() {
        // A new object on each call, here and below; Minecraft's world returns lasting ones.
        return new class_269();
    }

    public class_26 method_17983() {
        return new class_26();
    }

    public class_4153 method_19494() {
        return new class_4153();
    }

    public class_1946 method_14173() {
        return new class_1946();
    }

    @Nullable
    public class_3765 method_19502(class_2338 pos) {
        return null;
    }

    public class_3767 method_19495() {
        return new class_3767();
    }

    public long method_39224() {
        return method_8510();
    }

    @Override
    public String toString() {
        return "ServerLevel[" + method_27983().method_29177() + "]";
    }
}
