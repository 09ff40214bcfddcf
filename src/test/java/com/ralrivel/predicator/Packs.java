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

    /** minecraft:block_state_property: the context's block is this one. */
    static String blockIs(String block) {
        return "{\"condition\":\"minecraft:block_state_property\",\"block\":\"" + block + "\"}";
    }

    /** minecraft:match_tool: the context's tool is this item. */
    static String toolIs(String item) {
        return "{\"condition\":\"minecraft:match_tool\",\"predicate\":{\"items\":\"" + item + "\"}}";
    }

    /** minecraft:entity_properties: the targeted entity is of this type. */
    static String entityIs(String target, String type) {
        return "{\"condition\":\"minecraft:entity_properties\",\"entity\":\"" + target + "\",\"predicate\":{\"type\":\"" + type + "\"}}";
    }

    /** predicator:origin_block_state: the block at the context's origin passes the term. */
    static String originBlock(String term) {
        return "{\"condition\":\"predicator:origin_block_state\",\"term\":" + term + "}";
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
