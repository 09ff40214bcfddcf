// Stand-in for Minecraft's GameRules (intermediary class_1928): named rules of every registered type, with a value each.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.function.Function;

/**
 * Only doFireTick, randomTickSpeed and spawnRadius are registered in this stub, while Minecraft
 * registers many more rules; rules here also keep no change callback, so a new value notifies
 * nothing.
 */
public class class_1928 {
    /** RULE_TYPES */
    private static final Map<class_4313<?>, class_4314<?>> field_9197 = new TreeMap<>((a, b) -> a.field_19415.compareTo(b.field_19415));
    public static final class_4313<class_4310> DO_FIRE_TICK = method_8359("doFireTick", class_5198.field_24098, class_4310.method_20759(true));
    public static final class_4313<class_4312> RANDOM_TICK_SPEED = method_8359("randomTickSpeed", class_5198.field_24098, class_4312.method_20768(3));
    public static final class_4313<class_4312> SPAWN_RADIUS = method_8359("spawnRadius", class_5198.field_24094, class_4312.method_20768(10));

    private final Map<class_4313<?>, class_4315<?>> rules = new LinkedHashMap<>();

    public class_1928() {
        field_9197.forEach((key, type) -> rules.put(key, type.method_20776()));
    }

    /** register */
    public static <T extends class_4315<T>> class_4313<T> method_8359(String name, class_5198 category, class_4314<T> type) {
        class_4313<T> key = new class_4313<>(name, category);
        if (field_9197.putIfAbsent(key, type) != null) throw new IllegalStateException("Duplicate game rule registration for " + name);
        return key;
    }

    /** Every rule of this server, by key. */
    public Map<class_4313<?>, class_4315<?>> all() {
        return rules;
    }

    /** get: null for a key that names no rule */
    @SuppressWarnings("unchecked")
    public <T extends class_4315<T>> T method_20746(class_4313<T> key) {
        return (T) rules.get(key);
    }

    /** getBoolean */
    public boolean method_8355(class_4313<class_4310> key) {
        return method_20746(key).method_20753();
    }

    /** GameRules.Key: a rule name; keys are equal when their names are */
    public static final class class_4313<T extends class_4315<T>> {
        final String field_19415;
        private final class_5198 category;

        public class_4313(String name, class_5198 category) {
            this.field_19415 = name;
            this.category = category;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof class_4313<?> k && k.field_19415.equals(field_19415);
        }

        @Override
        public int hashCode() {
            return Objects.hash(field_19415);
        }

        @Override
        public String toString() {
            return field_19415;
        }
    }

    /** GameRules.Type: makes rules of one kind with their default */
    public static class class_4314<T extends class_4315<T>> {
        private final Function<class_4314<T>, T> ruleFactory;

        public class_4314(Function<class_4314<T>, T> ruleFactory) {
            this.ruleFactory = ruleFactory;
        }

        /** createRule */
        public T method_20776() {
            return ruleFactory.apply(this);
        }
    }

    /** GameRules.Rule: the value of one rule, read and written as text */
    public abstract static class class_4315<T extends class_4315<T>> {
        protected final class_4314<T> field_19418;

        protected class_4315(class_4314<T> type) {
            this.field_19418 = type;
        }

        /** serialize */
        public abstract String method_20779();

        /** Sets the value from its text; throws IllegalArgumentException when the text is no value of this rule. */
        public abstract void parse(String value);

        @Override
        public String toString() {
            return method_20779();
        }
    }

    /** GameRules.BooleanRule */
    public static class class_4310 extends class_4315<class_4310> {
        private boolean value;

        public class_4310(class_4314<class_4310> type, boolean value) {
            super(type);
            this.value = value;
        }

        /** create */
        public static class_4314<class_4310> method_20759(boolean defaultValue) {
            return new class_4314<>(type -> new class_4310(type, defaultValue));
        }

        /** get */
        public boolean method_20753() {
            return value;
        }

        @Override
        public String method_20779() {
            return Boolean.toString(value);
        }

        @Override
        public void parse(String text) {
            if (!text.equals("true") && !text.equals("false")) throw new IllegalArgumentException(text);
            value = Boolean.parseBoolean(text);
        }
    }

    /** GameRules.IntRule */
    public static class class_4312 extends class_4315<class_4312> {
        private int value;

        public class_4312(class_4314<class_4312> type, int value) {
            super(type);
            this.value = value;
        }

        /** create */
        public static class_4314<class_4312> method_20768(int defaultValue) {
            return new class_4314<>(type -> new class_4312(type, defaultValue));
        }

        /** get */
        public int method_20763() {
            return value;
        }

        @Override
        public String method_20779() {
            return Integer.toString(value);
        }

        @Override
        public void parse(String text) {
            value = Integer.parseInt(text);
        }
    }

    /** GameRules.Category */
    public enum class_5198 {
        field_24094, field_24098
    }
}
