/*
 * Each test drives the one server that ServerHarness.get shares across all tests, so players
 * joined here stay in the world for later tests. Every pack is opened in try-with-resources:
 * opening writes the files and reloads, and closing deletes them and reloads again. Assertions
 * after a block therefore check that behaviour returns once the pack's files are gone.
 */
package com.ralrivel.predicator;

import static com.ralrivel.predicator.Packs.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Tags select predicates that gate item use, the global tag, reloads and bad predicates. */
class DataPackTest {
    @Test
    void itemTagSelectsThePredicateThatDecidesUse() throws Exception {
        run("join SteveJ1 0 64 100");
        run("join AlexJ1 0 64 100");
        run("give SteveJ1 stick 1 weapon.mainhand");
        run("give AlexJ1 stick 1 weapon.mainhand");
        // The tag path on_use/sticks lists the stick and names the predicate sticks, so STEVE
        // decides the stick's use: SteveJ1 matches Steve.* and passes, AlexJ1 fails.
        try (var p = pack(tag("item", "on_use/sticks", "minecraft:stick"), predicate("sticks", STEVE))) {
            assertEquals("use: PASS", run("as SteveJ1 use"));
            assertEquals("use: FAIL", run("as AlexJ1 use"));
        }
        // The pack is closed, so no predicate gates the stick any more and Alex's use passes.
        assertEquals("use: PASS", run("as AlexJ1 use"));
    }

    @Test
    void globalTagReachesEveryItem() throws Exception {
        run("join SteveJ15 0 64 115");
        run("give SteveJ15 dirt 1 weapon.mainhand");
        // Dirt is in no tag, yet on_use/global, which never passes, still makes the use fail.
        try (var p = pack(predicate("on_use/global", not(PASS)))) {
            assertEquals("use: FAIL", run("as SteveJ15 use"));
        }
        assertEquals("use: PASS", run("as SteveJ15 use"));
    }

    @Test
    void reloadTakesAChangedTagIntoAccount() throws Exception {
        run("join AlexJ16 0 64 116");
        run("give AlexJ16 stick 1 weapon.mainhand");
        run("give AlexJ16 diamond 1 weapon.offhand");
        try (var p = pack(tag("item", "on_use/reloaded", "minecraft:stick"), predicate("reloaded", not(PASS)))) {
            assertEquals("use: FAIL", run("as AlexJ16 use"));
            // The inner pack overwrites the same tag file so it lists the diamond instead of the
            // stick, which ends the gate on the held stick. Closing q deletes that file, and the
            // outer close tolerates this through deleteIfExists.
            try (var q = pack(tag("item", "on_use/reloaded", "minecraft:diamond"))) {
                assertEquals("use: PASS", run("as AlexJ16 use"));
            }
        }
    }

    @Test
    void predicateThatFailsToDecodeIsReportedAndSkipped() throws Exception {
        // lastLog holds the log of the reload run by pack, which must name predicator:broken and
        // the unknown condition type.
        try (var p = pack(predicate("broken", "{\"condition\":\"predicator:no_such_type\"}"), predicate("fine", PASS))) {
            assertTrue(ServerHarness.get().lastLog().stream().anyMatch(l -> l.contains("predicator:broken") && l.contains("no_such_type")),
                    String.join("\n", ServerHarness.get().lastLog()));
            // Only fine is counted, so the broken predicate was skipped rather than failing the
            // whole reload.
            assertEquals("Reloaded the data pack: 1 predicates", run("reload"));
        }
    }
}
