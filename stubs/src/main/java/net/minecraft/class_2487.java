// Stand-in for Minecraft's NbtCompound (intermediary class_2487): named values, written as SNBT.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class class_2487 implements class_2520 {
    private final Map<String, String> values = new LinkedHashMap<>();

    /** putString */
    public void method_10582(String key, String value) {
        // Escapes only double quotes, not backslashes, unlike Minecraft's SNBT writer.
        values.put(key, "\"" + value.replace("\"", "\\\"") + "\"");
    }

    /** putInt */
    public void method_10569(String key, int value) {
        values.put(key, String.valueOf(value));
    }

    @Override
    public String method_10714() {
        return values.entrySet().stream().map(e -> e.getKey() + ":" + e.getValue()).collect(Collectors.joining(",", "{", "}"));
    }
}
