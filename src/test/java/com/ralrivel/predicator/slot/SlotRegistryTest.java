/*
 * The registry is static and shared across tests, so each test removes what it adds. The first
 * test registers and unregisters one key. The second test installs a provider that claims keys of
 * the served namespace and then removes it in finally.
 */
package com.ralrivel.predicator.slot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.NoSuchElementException;
import java.util.Optional;

import net.minecraft.class_2960;

import org.junit.jupiter.api.Test;

/**
 * The slot registry rules slot ids rest on: the first entry under a key wins, unregistering
 * needs the exact pair, and a provider serves keys on demand.
 */
class SlotRegistryTest {
    /**
     * Entries are compared only by identity, so the null-returning function is never called.
     */
    private static SlotEntry entry(int id) {
        return SlotEntry.of(id, ctx -> null);
    }

    @Test
    void registerKeepsFirstAndUnregisterNeedsTheExactPair() {
        class_2960 key = class_2960.method_60655("test", "first_wins");
        SlotEntry first = entry(1);
        SlotEntry second = entry(2);
        // register returns the entry now held under the key; the second call keeps first and
        // returns it.
        assertSame(first, SlotRegistry.register(key, first));
        assertSame(first, SlotRegistry.register(key, second));
        // Unregistering with an entry other than the one held fails and leaves first in place.
        assertFalse(SlotRegistry.unregister(key, second));
        assertTrue(SlotRegistry.unregister(key, first));
        // After unregistering, both the reverse lookup and the key lookup find nothing.
        assertEquals(Optional.empty(), SlotRegistry.getKey(first));
        assertThrows(NoSuchElementException.class, () -> SlotRegistry.getEntryOrThrow(key));
    }

    @Test
    void providerServesMatchingKeysAndRegistersThem() {
        SlotEntry served = entry(3);
        SlotRegistry.EntryProvider provider = SlotRegistry.registerProvider(
                id -> id.method_12836().equals("served"), id -> id.method_12832().equals("none") ? null : served);
        try {
            class_2960 key = class_2960.method_60655("served", "slot");
            // hasEntry does not ask the provider, so the key counts as present only after
            // getEntryOrThrow has fetched it.
            assertFalse(SlotRegistry.hasEntry(key));
            assertSame(served, SlotRegistry.getEntryOrThrow(key));
            assertTrue(SlotRegistry.hasEntry(key));
            // The served entry can be found by reverse lookup, so the provider's result was
            // registered under the key.
            assertEquals(Optional.of(key), SlotRegistry.getKey(served));
            // For the path none the provider returns null, which getEntry reports as empty.
            assertEquals(Optional.empty(), SlotRegistry.getEntry(class_2960.method_60655("served", "none")));
        } finally {
            SlotRegistry.unregisterProvider(provider);
        }
    }
}
