// Replacement for the Trinkets mod (written for this project): reads which trinket slots each entity type has.
// Data pack files: data/<ns>/slots/<group>/<slot>.json {"amount": N} and data/<ns>/entities/<name>.json
// {"entities": ["minecraft:player"], "slots": ["<group>/<slot>"]}.
package dev.emi.trinkets.data;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.emi.trinkets.api.SlotGroup;
import dev.emi.trinkets.api.SlotType;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1299;
import net.minecraft.class_2960;
import net.minecraft.class_3300;
import net.minecraft.class_3302;
import net.minecraft.class_7923;

public class EntitySlotLoader implements class_3302 {
    public static final EntitySlotLoader SERVER = new EntitySlotLoader();
    private Map<class_1299<?>, Map<String, SlotGroup>> slots = Map.of();

    @Override
    public void reload(class_3300 manager) {
        // Slot files are read here as well, where Trinkets reads them with its own separate slot
        // loader.
        Map<String, SlotType> types = new HashMap<>();
        manager.method_14488("slots", id -> id.method_12832().endsWith(".json")).forEach((id, path) -> {
            String[] parts = id.method_12832().substring("slots/".length(), id.method_12832().length() - 5).split("/");
            int amount = read(path).has("amount") ? read(path).get("amount").getAsInt() : 1;
            types.put(parts[0] + "/" + parts[1], new SlotType(parts[0], parts[1], amount));
        });
        Map<class_1299<?>, Map<String, SlotGroup>> bound = new HashMap<>();
        manager.method_14488("entities", id -> id.method_12832().endsWith(".json")).forEach((id, path) -> {
            JsonObject json = read(path);
            for (JsonElement entity : json.getAsJsonArray("entities")) {
                // Each entry is taken only as an entity type id; Trinkets also accepts entity type
                // tags written with a leading #.
                class_1299<?> type = class_7923.field_41177.method_10223(class_2960.method_60654(entity.getAsString()));
                if (type == null) continue;
                for (JsonElement slot : json.getAsJsonArray("slots")) {
                    SlotType slotType = types.get(slot.getAsString());
                    if (slotType == null) continue;
                    bound.computeIfAbsent(type, t -> new LinkedHashMap<>())
                            .computeIfAbsent(slotType.group(), g -> new SlotGroup(g, new LinkedHashMap<>())).slots().put(slotType.name(), slotType);
                }
            }
        });
        setSlots(bound);
    }

    private static JsonObject read(Path path) {
        try {
            return JsonParser.parseString(Files.readString(path)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void setSlots(Map<class_1299<?>, Map<String, SlotGroup>> slots) {
        this.slots = slots;
    }

    public Map<String, SlotGroup> getEntitySlots(class_1299<?> type) {
        return slots.getOrDefault(type, Map.of());
    }
}
