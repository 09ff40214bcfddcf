// Stand-in for Minecraft's World (intermediary class_1937): blocks in chunks, fluids, block entities and the world's state.
package net.minecraft;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public abstract class class_1937 implements class_1922 {
    /** isClient */
    public final boolean field_9236;
    protected final class_5268 properties;
    private final class_5321<class_1937> registryKey;
    private final class_2874 dimension;
    private final Map<Long, class_2791> chunks = new HashMap<>();

    protected class_1937(class_5268 properties, class_5321<class_1937> registryKey, class_2874 dimension, boolean isClient) {
        this.properties = properties;
        this.registryKey = registryKey;
        this.dimension = dimension;
        this.field_9236 = isClient;
    }

    /** getServer */
    @Nullable
    public abstract MinecraftServer method_8503();

    /** isClient */
    public boolean method_8608() {
        return field_9236;
    }

    /** getRegistryKey */
    public class_5321<class_1937> method_27983() {
        return registryKey;
    }

    /** getDimension */
    public class_2874 method_8597() {
        return dimension;
    }

    /** getLevelProperties */
    public class_5268 method_8401() {
        return properties;
    }

    @Override
    public int method_31605() {
        return dimension.height();
    }

    @Override
    public int method_31607() {
        return dimension.minY();
    }

    /** isOutOfHeightLimit */
    public boolean method_31606(class_2338 pos) {
        return pos.method_10264() < method_31607() || pos.method_10264() >= method_31600();
    }

    /** getChunk(x, z, status, create): null when the chunk does not exist and may not be made */
    @Nullable
    public class_2791 method_8402(int chunkX, int chunkZ, class_2806 leastStatus, boolean create) {
        // The status is ignored here; with create set, a missing chunk is made empty on the spot
        // rather than loaded or generated as in Minecraft.
        long key = ((long) chunkX << 32) ^ (chunkZ & 0xffffffffL);
        if (!create) return chunks.get(key);
        return chunks.computeIfAbsent(key, k -> new class_2818(this, new class_1923(chunkX, chunkZ)));
    }

    /** getChunk(x, z, status) */
    public class_2791 method_22342(int chunkX, int chunkZ, class_2806 status) {
        return method_8402(chunkX, chunkZ, status, true);
    }

    /** getChunk(x, z) */
    public class_2791 method_8497(int chunkX, int chunkZ) {
        return method_22342(chunkX, chunkZ, class_2806.field_12803);
    }

    /** getChunk(pos) */
    public class_2791 method_22350(class_2338 pos) {
        return method_8497(pos.method_10263() >> 4, pos.method_10260() >> 4);
    }

    /** getChunkAsView */
    @Nullable
    public class_1922 method_22338(int chunkX, int chunkZ) {
        return method_8497(chunkX, chunkZ);
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        // Outside the height limit this stub gives plain air, where Minecraft gives void air.
        if (method_31606(pos)) return class_2246.AIR.method_9564();
        return method_22350(pos).method_8320(pos);
    }

    @Override
    public class_3610 method_8316(class_2338 pos) {
        return method_8320(pos).method_26227();
    }

    @Override
    @Nullable
    public class_2586 method_8321(class_2338 pos) {
        return method_31606(pos) ? null : method_22350(pos).method_8321(pos);
    }

    /** getBlockEntity(pos, type) */
    public <T extends class_2586> Optional<T> method_35230(class_2338 pos, class_2591<T> type) {
        class_2586 blockEntity = method_8321(pos);
        return blockEntity != null && blockEntity.method_11017() == type ? Optional.of(type.cast(blockEntity)) : Optional.empty();
    }

    /** setBlockState(pos, state, flags, maxUpdateDepth): every block change goes through here */
    public boolean method_30092(class_2338 pos, class_2680 state, int flags, int maxUpdateDepth) {
        if (method_31606(pos)) return false;
        // Flags and maxUpdateDepth are ignored in this stub, so no neighbour updates, client
        // updates or listeners run, unlike Minecraft.
        return method_22350(pos).method_12010(pos, state, false) != null;
    }

    /** setBlockState(pos, state, flags) */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        return method_30092(pos, state, flags, 512);
    }

    /** setBlockState(pos, state) */
    public boolean method_8501(class_2338 pos, class_2680 state) {
        return method_8652(pos, state, 3);
    }

    /** removeBlock: leaves air */
    public boolean method_8650(class_2338 pos, boolean move) {
        // Always leaves air and ignores move, while Minecraft leaves the block of the fluid at
        // that spot and adds a flag when move is set.
        return method_8652(pos, class_2246.AIR.method_9564(), 3);
    }

    /** canPlayerModifyAt: the stand-in has no spawn protection or world border */
    public boolean method_8505(class_1657 player, class_2338 pos) {
        return !method_31606(pos);
    }

    /** getRegistryManager */
    public class_5455 method_30349() {
        return method_8503().method_30611();
    }

    /** getGameRules */
    public class_1928 method_8450() {
        return method_8503().method_3767();
    }

    /** getPlayerByUuid */
    @Nullable
    public abstract class_1657 method_18470(java.util.UUID uuid);

    /** getBiome: each dimension of the stand-in has a single biome */
    public abstract class_6880<class_1959> method_23753(class_2338 pos);

    /** getDamageSources */
    public abstract class_8109 method_48963();

    /** getDimensionEntry */
    public abstract class_6880<class_5363> method_40134();

    public long method_8510() {
        return properties.time;
    }

    public long method_8532() {
        return properties.timeOfDay;
    }

    public long method_30271() {
        return properties.timeOfDay / 24000L;
    }

    public int method_30273() {
        return (int) (method_30271() % 8L);
    }

    public class_1267 method_8407() {
        return class_1267.field_5807;
    }

    public class_1266 method_8404(class_2338 pos) {
        return new class_1266();
    }

    public class_7699 method_45162() {
        return new class_7699();
    }

    public class_1845 method_59547() {
        return new class_1845();
    }

    public class_4543 method_22385() {
        return new class_4543();
    }

    public class_3568 method_22336() {
        return new class_3568();
    }

    public class_3695 method_16107() {
        return new class_3695() {
        };
    }

    public class_9315 method_57133() {
        return new class_9315();
    }

    public class_2338 method_8536(int x, int y, int z, int i) {
        return new class_2338(x, y, z);
    }

    public class_2338 method_8598(class_2902.class_2903 heightmap, class_2338 pos) {
        return new class_2338(pos.method_10263(), method_8624(heightmap, pos.method_10263(), pos.method_10260()), pos.method_10260());
    }

    /** getTopY(heightmap, x, z): above the highest block that is not air */
    public int method_8624(class_2902.class_2903 heightmap, int x, int z) {
        // The heightmap type is ignored and the column is scanned from the top down, where
        // Minecraft reads the chunk's heightmap of that type.
        for (int y = method_31600() - 1; y >= method_31607(); y--) {
            if (!method_8320(new class_2338(x, y, z)).method_26215()) return y + 1;
        }
        return method_31607();
    }

    public double method_30346(class_265 blockCollisionShape, Supplier<class_265> belowBlockCollisionShapeGetter) {
        return 0;
    }

    public double method_30347(class_2338 pos) {
        return pos.method_10264();
    }

    public float method_24852(class_2350 direction, boolean shaded) {
        return 1.0F;
    }

    public float method_30272() {
        return 0;
    }

    public float method_42309(class_2338 pos) {
        return 0;
    }

    public float method_8430(float delta) {
        return 0;
    }

    public float method_30274(float tickDelta) {
        return 0;
    }

    public float method_43127() {
        return 0;
    }

    public float method_8478(float delta) {
        return 0;
    }

    public float method_8442(float tickDelta) {
        return 0;
    }

    public int method_8594() {
        return 0;
    }

    public int method_22335(class_2338 pos, int ambientDarkness) {
        return 15 - ambientDarkness;
    }

    public int method_22346(class_2338 pos, int ambientDarkness) {
        return 15 - ambientDarkness;
    }

    public int method_22339(class_2338 pos) {
        return 15;
    }

    public int method_8314(class_1944 type, class_2338 pos) {
        return 15;
    }

    public int method_8317(class_2338 pos) {
        return 15;
    }

    public int method_8315() {
        return 15;
    }

    public int method_23752(class_2338 pos, class_6539 colorResolver) {
        return 0;
    }

    public int method_49808(class_2338 pos, class_2350 direction) {
        return 0;
    }

    public int method_49806(class_2338 pos, class_2350 direction, boolean onlyFromGate) {
        return 0;
    }

    public int method_49804(class_2338 pos) {
        return 0;
    }

    public int method_49809(class_2338 pos) {
        return 0;
    }

    public int method_49805(class_2338 pos, class_2350 direction) {
        return 0;
    }

    public int method_8615() {
        return 63;
    }

    public int method_19498(class_4076 pos) {
        return 0;
    }

    public Iterable<class_265> method_20812(@Nullable class_1297 entity, class_238 box) {
        return List.of();
    }

    public Iterable<class_265> method_8600(@Nullable class_1297 entity, class_238 box) {
        return List.of();
    }

    public List<class_265> method_20743(@Nullable class_1297 entity, class_238 box) {
        return List.of();
    }

    public LongSet method_17984() {
        return new LongOpenHashSet();
    }

    public class_22 method_17891(class_9209 id) {
        return null;
    }
}
