// Replacement for the Accessories mod (written for this project): reads the accessory slot types.
// Data pack files: data/<ns>/accessories/slot/<name>.json {"amount": N}.
package io.wispforest.accessories.data;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.wispforest.accessories.api.SlotType;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_3300;
import net.minecraft.class_3302;
import net.minecraft.class_3695;

public class SlotTypeLoader implements class_3302 {
    public static final SlotTypeLoader INSTANCE = new SlotTypeLoader();
    private Map<String, SlotType> slotTypes = Map.of();

    @Override
    public void reload(class_3300 manager) {
        Map<class_2960, JsonObject> data = new LinkedHashMap<>();
        String dir = "accessories/slot/";
        manager.method_14488("accessories/slot", id -> id.method_12832().endsWith(".json")).forEach((id, path) -> {
            try {
                String p = id.method_12832();
                data.put(class_2960.method_60655(id.method_12836(), p.substring(dir.length(), p.length() - 5)),
                        JsonParser.parseString(Files.readString(path)).getAsJsonObject());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        apply(data, manager, new class_3695() {
        });
    }

    protected void apply(Map<class_2960, JsonObject> data, class_3300 resourceManager, class_3695 profiler) {
        Map<String, SlotType> types = new LinkedHashMap<>();
        // Only amount is read, defaulting to 1; other fields an Accessories slot file may hold,
        // such as icon or order, are ignored here.
        data.forEach((id, json) -> types.put(id.method_12832(), new SlotType(id.method_12832(), json.has("amount") ? json.get("amount").getAsInt() : 1)));
        slotTypes = types;
    }

    /** The slot types of the server, or of the client; the stand-in has the same for both. */
    public Map<String, SlotType> getSlotTypes(boolean isClient) {
        return slotTypes;
    }
}
