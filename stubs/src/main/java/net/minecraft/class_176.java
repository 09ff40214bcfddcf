// Stand-in for Minecraft's LootContextType (intermediary class_176): the parameters a kind of loot context requires and allows.
package net.minecraft;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

public class class_176 {
    private final Set<class_169<?>> field_1215;
    private final Set<class_169<?>> field_1216;

    class_176(Set<class_169<?>> required, Set<class_169<?>> allowed) {
        this.field_1215 = ImmutableSet.copyOf(required);
        this.field_1216 = ImmutableSet.<class_169<?>>builder().addAll(required).addAll(allowed).build();
    }

    /** getRequired */
    public Set<class_169<?>> method_777() {
        return field_1215;
    }

    /** getAllowed */
    public Set<class_169<?>> method_778() {
        return field_1216;
    }

    /** Whether a context of this type may hold the parameter. */
    public boolean method_35553(class_169<?> parameter) {
        return field_1216.contains(parameter);
    }

    /** builder */
    public static class_177 method_35554() {
        return new class_177();
    }

    @Override
    public String toString() {
        return field_1216.toString();
    }

    /** LootContextType.Builder: the stand-in's context types require and allow nothing of their own. */
    public static class class_177 {
        /** build */
        public class_176 method_782() {
            return new class_176(Set.of(), Set.of());
        }
    }
}
