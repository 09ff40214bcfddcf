// Stand-in for Minecraft's TagManagerLoader (intermediary class_3505): reads the tags of each tag registry from data/<ns>/tags/<registry>/.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Consumer;

public class class_3505 implements class_3302 {
    private final class_5455 registries;
    private final Consumer<String> errors;
    private List<class_6863<?>> registryTags = List.of();

    public class_3505(class_5455 registries, Consumer<String> errors) {
        this.registries = registries;
        this.errors = errors;
    }

    /** The tags read by the last reload, one entry per tag registry. */
    public List<class_6863<?>> getRegistryTags() {
        return registryTags;
    }

    @Override
    public void reload(class_3300 manager) {
        List<class_6863<?>> read = new ArrayList<>();
        for (class_5321<? extends class_2378<?>> key : List.of(class_7924.field_41197, class_7924.field_41254, class_7924.field_41266,
                class_7924.field_41236, class_7924.field_41246, class_7924.field_41224)) {
            read.add(load(manager, key));
        }
        registryTags = read;
    }

    @SuppressWarnings("unchecked")
    private <T> class_6863<T> load(class_3300 manager, class_5321<? extends class_2378<?>> key) {
        class_2378<T> registry = registries.method_30530((class_5321<class_2378<T>>) key);
        String dir = "tags/" + key.method_29177().method_12832();
        Map<class_2960, List<String>> raw = new TreeMap<>();
        manager.method_14488(dir, id -> id.method_12832().endsWith(".json")).forEach((file, path) -> {
            String p = file.method_12832();
            class_2960 tag = class_2960.method_60655(file.method_12836(), p.substring(dir.length() + 1, p.length() - 5));
            try {
                List<String> values = new ArrayList<>();
                // Only string entries are read: an object entry with "id" and "required", valid in
                // Minecraft, fails the whole tag here, and "replace" is ignored.
                for (JsonElement e : JsonParser.parseString(Files.readString(path)).getAsJsonObject().getAsJsonArray("values")) values.add(e.getAsString());
                raw.put(tag, values);
            } catch (IOException | RuntimeException e) {
                errors.accept("Couldn't read tag " + tag + " of " + key.method_29177() + ": " + e.getMessage());
            }
        });
        Map<class_2960, Collection<class_6880<T>>> tags = new TreeMap<>();
        raw.keySet().forEach(tag -> tags.put(tag, resolve(registry, raw, tag, new HashSet<>())));
        return new class_6863<>((class_5321<? extends class_2378<T>>) key, tags);
    }

    private <T> Set<class_6880<T>> resolve(class_2378<T> registry, Map<class_2960, List<String>> raw, class_2960 tag, Set<class_2960> seen) {
        Set<class_6880<T>> entries = new LinkedHashSet<>();
        if (!seen.add(tag)) return entries;
        for (String value : raw.getOrDefault(tag, List.of())) {
            if (value.startsWith("#")) {
                entries.addAll(resolve(registry, raw, class_2960.method_60654(value.substring(1)), seen));
            } else {
                T entry = registry.method_10223(class_2960.method_60654(value));
                // Only the unknown entry is skipped; Minecraft drops the whole tag when a required
                // entry is missing.
                if (entry == null) errors.accept("Unknown entry " + value + " in tag " + tag);
                else entries.add(registry.method_47983(entry));
            }
        }
        return entries;
    }

    /** TagManagerLoader.RegistryTags: the tags read for one registry */
    public record class_6863<T>(class_5321<? extends class_2378<T>> comp_328, Map<class_2960, Collection<class_6880<T>>> comp_329) {
    }
}
