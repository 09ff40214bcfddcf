package com.ralrivel.predicator;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

/** Data pack files for the tests: tags and predicates in the predicator namespace. */
final class Packs {
    /** Passes for every context. */
    static final String PASS = "{\"condition\":\"predicator:text\",\"type\":\"predicator:any\"}";
    /** Passes for a context whose entity name starts with Steve, fails for any other (Alex). */
    static final String STEVE = "{\"condition\":\"predicator:text\",\"type\":\"predicator:regex\",\"target\":\"minecraft:entity_name\",\"expression\":\"Steve.*\"}";

    private Packs() {
    }

    static String not(String term) {
        return "{\"condition\":\"minecraft:inverted\",\"term\":" + term + "}";
    }

    /** A tag of the predicator namespace: dir is item, block, entity_type, dimension, worldgen/biome or worldgen/structure. */
    static Map.Entry<String, String> tag(String dir, String path, String... values) {
        return Map.entry("predicator/tags/" + dir + "/" + path + ".json", "{\"values\":["
                + Arrays.stream(values).map(v -> "\"" + v + "\"").collect(Collectors.joining(",")) + "]}");
    }

    static Map.Entry<String, String> predicate(String path, String json) {
        return Map.entry("predicator/predicate/" + path + ".json", json);
    }

    @SafeVarargs
    static AutoCloseable pack(Map.Entry<String, String>... files) {
        return ServerHarness.get().pack(Map.ofEntries(files));
    }

    static String run(String line) {
        return ServerHarness.get().run(line);
    }
}
