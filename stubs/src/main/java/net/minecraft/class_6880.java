// Stand-in for Minecraft's RegistryEntry (intermediary class_6880): a registry value with its key and tags.
package net.minecraft;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

public interface class_6880<T> {
    /** value */
    T comp_349();

    /** streamTags */
    Stream<class_6862<T>> method_40228();

    /** getKey */
    Optional<class_5321<T>> method_40230();

    /** getIdAsString */
    default String method_55840() {
        return method_40230().map(k -> k.method_29177().toString()).orElse("[unregistered]");
    }

    /** RegistryEntry.Reference: an entry of a registry, whose tags are bound by the registry. */
    final class class_6883<T> implements class_6880<T> {
        private final class_5321<T> key;
        private final T value;
        Set<class_6862<T>> tags = new HashSet<>();

        class_6883(class_5321<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public T comp_349() {
            return value;
        }

        @Override
        public Stream<class_6862<T>> method_40228() {
            return tags.stream();
        }

        @Override
        public Optional<class_5321<T>> method_40230() {
            return Optional.of(key);
        }

        /** registryKey */
        public class_5321<T> method_40237() {
            return key;
        }

        @Override
        public String toString() {
            return "Reference{" + key + "=" + value + "}";
        }
    }
}
