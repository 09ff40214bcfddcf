/*
 * Pairs a numeric slot id with a provider that maps a SlotContext and an index to an optional
 * stack, plus an optional JSON form. The static factories adapt providers that return nullable
 * stacks into the Optional form the record stores. Serializer reads and writes entries as
 * SlotRegistry ids and falls back to the stored JSON for entries that have no registry key.
 */
package com.ralrivel.predicator.slot;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Function;

import net.minecraft.class_1799;
import net.minecraft.class_2960;

/**
 * json is read only by Serializer.serialize, and only when SlotRegistry has no key for the entry.
 */
public record SlotEntry(int slotId, BiFunction<SlotContext, Integer, Optional<class_1799>> stackProvider, JsonElement json) {
    /**
     * Rejects a null provider and leaves json null, so an unregistered entry built here serializes
     * to null.
     */
    public SlotEntry(int slotId, BiFunction<SlotContext, Integer, Optional<class_1799>> stackProvider) {
        this(slotId, Objects.requireNonNull(stackProvider), null);
    }

    /**
     * The index argument is dropped. A null stack from the provider becomes Optional.empty().
     */
    public static SlotEntry of(int slotId, Function<SlotContext, class_1799> stackProvider) {
        Objects.requireNonNull(stackProvider);
        return new SlotEntry(slotId, (context, index) -> Optional.ofNullable(stackProvider.apply(context)));
    }

    /**
     * The index is passed through to the provider. A null stack becomes Optional.empty().
     */
    public static SlotEntry of(int slotId, BiFunction<SlotContext, Integer, class_1799> stackProvider) {
        Objects.requireNonNull(stackProvider);
        return new SlotEntry(slotId, (context, index) -> Optional.ofNullable(stackProvider.apply(context, index)));
    }


    public static final class Serializer implements JsonSerializer<SlotEntry>, JsonDeserializer<SlotEntry> {

        @Override
        public SlotEntry deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // A string must be the id of an entry already in SlotRegistry; invalid and unknown ids
            // throw JsonParseException.
            if(json.isJsonPrimitive()){
                String s = json.getAsString();
                class_2960 id = class_2960.method_12829(s);
                if(id == null) throw new JsonParseException("Invalid slot id " + s);
                return SlotRegistry.getEntry(id).orElseThrow(() -> new JsonParseException("Unknown slot " + id));
            }else if(json.isJsonObject()){
                //TODO: object slot parsing
                throw new JsonParseException("Object slot parsing not yet supported");
            }
            // Reached only for JSON arrays and JSON null, which both deserialize to null rather
            // than throwing.
            return null;
        }

        @Override
        public JsonElement serialize(SlotEntry src, Type typeOfSrc, JsonSerializationContext context) {
            Optional<class_2960> opt = SlotRegistry.getKey(src);
            // A registered id always takes precedence over the stored json; the cast lets both
            // branches share the JsonElement type.
            return opt.map(id -> (JsonElement)new JsonPrimitive(id.toString())).orElse(src.json);
        }
    }
}
