// Stand-in for Minecraft's LootConditionTypes (intermediary class_217): registers the vanilla loot condition types the stand-in offers.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;
import java.util.Optional;

/**
 * Only five condition types are registered in this stub; Minecraft registers many more, such as
 * random_chance and survives_explosion.
 */
public final class class_217 {
    public static final class_5342 INVERTED = register("inverted", Inverted.CODEC);
    public static final class_5342 BLOCK_STATE_PROPERTY = register("block_state_property", BlockStateProperty.CODEC);
    public static final class_5342 MATCH_TOOL = register("match_tool", MatchTool.CODEC);
    public static final class_5342 ENTITY_PROPERTIES = register("entity_properties", EntityProperties.CODEC);
    public static final class_5342 VALUE_CHECK = register("value_check", ValueCheck.CODEC);

    private static class_5342 register(String id, MapCodec<? extends class_5341> codec) {
        return class_2378.method_10230(class_7923.field_41135, class_2960.method_60654(id), new class_5342(codec));
    }

    /** minecraft:inverted: the opposite of its term */
    public record Inverted(class_5341 term) implements class_5341 {
        static final MapCodec<Inverted> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                class_5341.field_51809.fieldOf("term").forGetter(Inverted::term)).apply(i, Inverted::new));

        public boolean test(class_47 context) {
            return !term.test(context);
        }

        public class_5342 method_29325() {
            return INVERTED;
        }
    }

    /** minecraft:block_state_property: the context's block state is this block, with these property values */
    public record BlockStateProperty(class_2248 block, Map<String, String> properties) implements class_5341 {
        static final MapCodec<BlockStateProperty> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                class_7923.field_41175.method_39673().fieldOf("block").forGetter(BlockStateProperty::block),
                Codec.unboundedMap(Codec.STRING, Codec.STRING).optionalFieldOf("properties", Map.of()).forGetter(BlockStateProperty::properties)
        ).apply(i, BlockStateProperty::new));

        /**
         * Property values match only by exact text here; Minecraft's state predicate also accepts
         * min and max ranges.
         */
        public boolean test(class_47 context) {
            class_2680 state = context.method_296(class_181.field_1224);
            return state != null && state.method_26204() == block && properties.entrySet().stream().allMatch(
                    p -> state.method_11656().entrySet().stream().anyMatch(e -> e.getKey().method_11899().equals(p.getKey())
                            && String.valueOf(e.getValue()).equals(p.getValue())));
        }

        public class_5342 method_29325() {
            return BLOCK_STATE_PROPERTY;
        }
    }

    /** minecraft:match_tool: the context's tool matches the item predicate */
    public record MatchTool(Optional<class_2073> predicate) implements class_5341 {
        static final MapCodec<MatchTool> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                class_2073.CODEC.optionalFieldOf("predicate").forGetter(MatchTool::predicate)).apply(i, MatchTool::new));

        public boolean test(class_47 context) {
            class_1799 tool = context.method_296(class_181.field_1229);
            return tool != null && predicate.map(p -> p.test(tool)).orElse(true);
        }

        public class_5342 method_29325() {
            return MATCH_TOOL;
        }
    }

    /** minecraft:entity_properties: the targeted entity matches the entity predicate */
    public record EntityProperties(class_47.class_50 entity, Optional<class_2048> predicate) implements class_5341 {
        static final MapCodec<EntityProperties> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                class_47.class_50.field_45792.fieldOf("entity").forGetter(EntityProperties::entity),
                class_2048.field_45746.optionalFieldOf("predicate").forGetter(EntityProperties::predicate)
        ).apply(i, EntityProperties::new));

        public boolean test(class_47 context) {
            class_1297 e = context.method_296(entity.method_315());
            // With no predicate this stub requires the entity to be present, while Minecraft then
            // passes whatever the entity is.
            return predicate.map(p -> p.method_8909(context.method_299(), context.method_296(class_181.field_24424), e)).orElse(e != null);
        }

        public class_5342 method_29325() {
            return ENTITY_PROPERTIES;
        }
    }

    /** minecraft:value_check: the value, as an integer, lies within the range; a missing bound is open */
    public record ValueCheck(class_5658 value, Range range) implements class_5341 {
        static final MapCodec<ValueCheck> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                class_5659.field_45888.fieldOf("value").forGetter(ValueCheck::value),
                Range.CODEC.fieldOf("range").forGetter(ValueCheck::range)
        ).apply(i, ValueCheck::new));

        public boolean test(class_47 context) {
            int v = value.method_366(context);
            return range.min.map(m -> m.method_366(context) <= v).orElse(true)
                    && range.max.map(m -> v <= m.method_366(context)).orElse(true);
        }

        public class_5342 method_29325() {
            return VALUE_CHECK;
        }

        public record Range(Optional<class_5658> min, Optional<class_5658> max) {
            static final Codec<Range> CODEC = RecordCodecBuilder.create(i -> i.group(
                    class_5659.field_45888.optionalFieldOf("min").forGetter(Range::min),
                    class_5659.field_45888.optionalFieldOf("max").forGetter(Range::max)
            ).apply(i, Range::new));
        }
    }
}
