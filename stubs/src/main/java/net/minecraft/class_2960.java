// Stand-in for Minecraft's Identifier (intermediary class_2960): a namespaced id "namespace:path".
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public final class class_2960 implements Comparable<class_2960> {
    public static final Codec<class_2960> field_25139 = Codec.STRING.comapFlatMap(
            s -> {
                class_2960 id = method_12829(s);
                return id == null ? DataResult.error(() -> "Not a valid resource location: " + s) : DataResult.success(id);
            }, class_2960::toString);

    private final String namespace;
    private final String path;

    private class_2960(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    /** Identifier.of(namespace, path); throws on characters an id may not hold. */
    public static class_2960 method_60655(String namespace, String path) {
        if (!valid(namespace, "[a-z0-9_.-]*") || !valid(path, "[a-z0-9/._-]*"))
            throw new IllegalArgumentException("Non [a-z0-9/._-] character in id " + namespace + ":" + path);
        return new class_2960(namespace, path);
    }

    /** Identifier.of(String): "minecraft" namespace when none is given; throws when invalid. */
    public static class_2960 method_60654(String id) {
        int i = id.indexOf(':');
        // A leading colon, as in ":stone", gives an empty namespace here, where Minecraft uses
        // "minecraft".
        return i < 0 ? method_60655("minecraft", id) : method_60655(id.substring(0, i), id.substring(i + 1));
    }

    /** Identifier.tryParse: null when invalid. */
    public static class_2960 method_12829(String id) {
        try {
            return method_60654(id);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static boolean valid(String s, String pattern) {
        return s.matches(pattern);
    }

    public String method_12836() {
        return namespace;
    }

    public String method_12832() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2960 id && id.namespace.equals(namespace) && id.path.equals(path);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }

    @Override
    public int compareTo(class_2960 o) {
        // Orders by the whole "namespace:path" text; Minecraft compares paths first and namespaces
        // only on a tie, so sorted maps order differently.
        return toString().compareTo(o.toString());
    }
}
