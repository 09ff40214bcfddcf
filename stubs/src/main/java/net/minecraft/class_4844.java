// Stand-in for Minecraft's Uuids (intermediary class_4844): the UUID codec, reading four ints or the dashed text form.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.List;
import java.util.UUID;

/**
 * Decodes UUIDs from four ints or dashed text; Minecraft's CODEC reads only four ints, leaving
 * text to another codec.
 */
public final class class_4844 {
    private static final Codec<UUID> INT_ARRAY = Codec.INT.listOf().comapFlatMap(
            ints -> ints.size() == 4 ? DataResult.success(new UUID((long) ints.get(0) << 32 | ints.get(1) & 0xffffffffL, (long) ints.get(2) << 32 | ints.get(3) & 0xffffffffL))
                    : DataResult.error(() -> "UUID needs 4 ints, got " + ints),
            uuid -> List.of((int) (uuid.getMostSignificantBits() >> 32), (int) uuid.getMostSignificantBits(),
                    (int) (uuid.getLeastSignificantBits() >> 32), (int) uuid.getLeastSignificantBits()));
    private static final Codec<UUID> STRING = Codec.STRING.comapFlatMap(s -> {
        try {
            return DataResult.success(UUID.fromString(s));
        } catch (IllegalArgumentException e) {
            return DataResult.error(() -> "Invalid UUID " + s);
        }
    }, UUID::toString);
    /** CODEC */
    public static final Codec<UUID> field_40825 = Codec.withAlternative(INT_ARRAY, STRING);
}
