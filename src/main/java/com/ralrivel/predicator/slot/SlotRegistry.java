/*
 * Maps identifiers to slot entries in both directions through two static maps that register and
 * unregister keep in step. Providers can build entries on demand for keys nobody registered.
 * getEntry checks the map first, then asks a matching provider and stores its result through
 * register, so a lazily built entry afterwards behaves like a registered one. CODEC writes an
 * entry as its identifier using these lookups, and bootstrap triggers the static registrations in
 * the slot classes.
 */
package com.ralrivel.predicator.slot;

import com.mojang.serialization.Codec;
import com.ralrivel.predicator.PredicatorEarlyUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.class_2960;

/**
 * Registry for {@linkplain SlotEntry slot entries}
 */
public final class SlotRegistry {
    /**
     * Key to entry; getEntry and hasEntry read from here.
     */
    private static final Map<class_2960, SlotEntry> inner = new HashMap<>();
    /**
     * Entry to key, used by getKey and CODEC encoding; if one entry is registered under two keys,
     * the later key overwrites the earlier one here.
     */
    private static final Map<SlotEntry, class_2960> reversed = new HashMap<>();
    /**
     * A HashSet, so when several providers accept one key, the one getEntry uses follows hash
     * order rather than registration order.
     */
    private static final Set<EntryProvider> providers = new HashSet<>();

    /**
     * Decoding goes through getEntryOrThrow, so providers are consulted and an unknown id throws
     * NoSuchElementException; encoding needs the entry to be present in reversed.
     */
    public static final Codec<SlotEntry> CODEC = class_2960.field_25139.xmap(
            SlotRegistry::getEntryOrThrow,
            SlotRegistry::getKeyOrThrow
    );

    private SlotRegistry() {}

    public static SlotEntry register(class_2960 key, SlotEntry entry) {
        Objects.requireNonNull(key);
        Objects.requireNonNull(entry);
        // First registration wins: a second entry for the same key is dropped, the existing one is
        // returned, and both maps stay unchanged.
        if (inner.containsKey(key)) return inner.get(key);
        inner.put(key, entry);
        reversed.put(entry, key);
        return entry;
    }

    public static boolean unregister(class_2960 key, SlotEntry entry) {
        Objects.requireNonNull(key);
        Objects.requireNonNull(entry);
        if (!inner.containsKey(key) || !reversed.containsKey(entry)) return false;
        // Removes only when both maps agree; the forward check compares by identity, while the
        // reverse lookup uses the entry's equals and hashCode.
        if (inner.get(key) != entry || !reversed.get(entry).equals(key)) return false;
        inner.remove(key);
        reversed.remove(entry);
        return true;
    }

    public static EntryProvider registerProvider(Predicate<class_2960> keyPredicate, Function<class_2960, SlotEntry> function) {
        EntryProvider e = new EntryProvider(keyPredicate, function);
        providers.add(e);
        return e;
    }

    public static boolean unregisterProvider(EntryProvider provider) {
        return providers.remove(provider);
    }

    /**
     * On a miss, a provider whose function returns null yields empty and nothing is stored; a
     * built entry is registered, so the next call skips the providers.
     */
    public static Optional<SlotEntry> getEntry(class_2960 key) {
        return Optional.ofNullable(inner.get(key))
                .or(() ->
                        providers.stream().filter(p -> p.predicate.test(key)).findFirst()
                                .map(p -> p.function.apply(key))
                                .map(e -> SlotRegistry.register(key, e))
                );
    }

    public static SlotEntry getEntryOrThrow(class_2960 key) {
        return getEntry(key).orElseThrow(() -> new NoSuchElementException("No slot entry for id '" + key + "'"));
    }

    /**
     * Checks registered entries only; a key that a provider could build reads false until getEntry
     * has been called for it.
     */
    public static boolean hasEntry(class_2960 key) {
        return inner.containsKey(key);
    }

    public static Optional<class_2960> getKey(SlotEntry entry) {
        return Optional.ofNullable(reversed.get(entry));
    }

    public static class_2960 getKeyOrThrow(SlotEntry entry) {
        return getKey(entry).orElseThrow(() -> new NoSuchElementException("No mapped key for entry with slot id " + entry.slotId()));
    }

    /**
     * Calling the empty bootstrap methods forces those classes to initialize, which runs their
     * static registrations. The backpack class is touched only when that mod is loaded, since its
     * code uses that mod's types.
     */
    public static void bootstrap() {
        VanillaSlots.bootstrap();
        if (PredicatorEarlyUtils.isModLoaded("travelersbackpack"))
            TravelersBackpackSlots.bootstrap();
    }

    public record EntryProvider(
            Predicate<class_2960> predicate,
            Function<class_2960, SlotEntry> function
    ) {
    }
}
