// Stand-in for Minecraft's EntityPredicate (intermediary class_2048): matches an entity by type or type tag.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

public record class_2048(Optional<String> type) {
    public static final Codec<class_2048> field_45746 = RecordCodecBuilder.create(i -> i.group(
            Codec.STRING.optionalFieldOf("type").forGetter(class_2048::type)
    ).apply(i, class_2048::new));

    /** test(world, pos, entity): false for a missing entity */
    public boolean method_8909(class_3218 world, class_243 pos, class_1297 entity) {
        return entity != null && type.map(t -> matches(entity.method_5864().method_40124(), t)).orElse(true);
    }

    /** Whether the entry has the id, or, for "#" and a tag id, is in that tag. */
    static boolean matches(class_6880<?> entry, String idOrTag) {
        if (idOrTag.startsWith("#")) {
            class_2960 tag = class_2960.method_12829(idOrTag.substring(1));
            return entry.method_40228().anyMatch(t -> t.comp_327().equals(tag));
        }
        return entry.method_40230().map(k -> k.method_29177().equals(class_2960.method_12829(idOrTag))).orElse(false);
    }
}
