// Stand-in for Minecraft's LootContextParameterSet (intermediary class_8567): the parameters of a loot context.
package net.minecraft;

import com.google.common.collect.Sets;

import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

public class class_8567 {
    private final class_3218 field_44883;
    private final Map<class_169<?>, Object> field_44884;
    private final Map<class_2960, class_49> field_44885;
    private final float field_44886;

    public class_8567(class_3218 world, Map<class_169<?>, Object> parameters, Map<class_2960, class_49> dynamicDrops, float luck) {
        this.field_44883 = world;
        this.field_44884 = parameters;
        this.field_44885 = dynamicDrops;
        this.field_44886 = luck;
    }

    /** getWorld */
    public class_3218 method_51863() {
        return field_44883;
    }

    /** contains */
    public boolean method_51865(class_169<?> parameter) {
        return field_44884.containsKey(parameter);
    }

    /** getOptional: null when absent */
    @SuppressWarnings("unchecked")
    public <T> T method_51867(class_169<T> parameter) {
        return (T) field_44884.get(parameter);
    }

    /** getLuck */
    public float method_51864() {
        return field_44886;
    }

    /** LootContextParameterSet.DynamicDrop: drops added by a block entity. */
    @FunctionalInterface
    public interface class_49 {
        void add(java.util.function.Consumer<class_1799> lootConsumer);
    }

    /** LootContextParameterSet.Builder */
    public static class class_8568 {
        private final class_3218 world;
        private final Map<class_169<?>, Object> parameters = new HashMap<>();
        private final Map<class_2960, class_49> dynamicDrops = new HashMap<>();
        private float luck;

        public class_8568(class_3218 world) {
            this.world = world;
        }

        /** add */
        public <T> class_8568 method_51874(class_169<? extends T> parameter, T value) {
            parameters.put(parameter, value);
            return this;
        }

        /** addOptional: a null value removes the parameter */
        public <T> class_8568 method_51877(class_169<? extends T> parameter, T value) {
            if (value == null) parameters.remove(parameter);
            else parameters.put(parameter, value);
            return this;
        }

        /** addDynamicDrop */
        public class_8568 method_51872(class_2960 id, class_49 dynamicDrop) {
            // A second drop under an id already present replaces the first here, where Minecraft's
            // builder throws an IllegalStateException for the duplicate id.
            dynamicDrops.put(id, dynamicDrop);
            return this;
        }

        /** luck */
        public class_8568 method_51871(float luck) {
            this.luck = luck;
            return this;
        }

        /** build: checks the parameters against the context type */
        public class_8567 method_51875(class_176 contextType) {
            Set<class_169<?>> notAllowed = Sets.difference(parameters.keySet(), contextType.method_778());
            if (!notAllowed.isEmpty()) throw new IllegalArgumentException("Parameters not allowed in this parameter set: " + notAllowed);
            Set<class_169<?>> missing = Sets.difference(contextType.method_777(), parameters.keySet());
            if (!missing.isEmpty()) throw new IllegalArgumentException("Missing required parameters: " + missing);
            return new class_8567(world, new HashMap<>(parameters), new HashMap<>(dynamicDrops), luck);
        }
    }
}
