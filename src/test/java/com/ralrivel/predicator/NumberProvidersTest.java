/*
 * Each provider is built as JSON and wrapped in a minecraft:value_check whose range pins one
 * value. The predicate is tied to the minecraft:air tag, which fits SteveN's empty hand, so an
 * item use passes only when the provider yields that value. Rejected providers get no tag, so only
 * the reload log is checked for them.
 */
package com.ralrivel.predicator;

import static com.ralrivel.predicator.Packs.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The mod's number providers: each is the value of a minecraft:value_check that decides an item use
 * of a player named Steve..., who holds nothing and stands at x = 12.
 */
class NumberProvidersTest {
    /**
     * SteveN is joined once at x 12: the x property expects 12, and the name feeds the text and
     * condition cases.
     */
    @BeforeAll
    static void join() {
        run("join SteveN 12 64 600");
    }

    /**
     * The fields are JSON members without braces, so several can be joined with commas.
     */
    private static String type(String type, String fields) {
        return "{\"type\":\"predicator:" + type + "\"," + fields + "}";
    }

    private static String term(String type, String term) {
        return type(type, "\"term\":" + term);
    }

    /** The provider's value, rounded to an integer, is expected. */
    private static void assertValue(int expected, String provider) throws Exception {
        // The range has the same min and max, so for example a sum of 6.5 must round to 7 to pass.
        String check = "{\"condition\":\"minecraft:value_check\",\"value\":" + provider + ",\"range\":{\"min\":" + expected + ",\"max\":" + expected + "}}";
        try (var p = pack(tag("item", "on_use/numbers", "minecraft:air"), predicate("numbers", check))) {
            // An empty reload log shows that the provider decoded without warnings, so a FAIL
            // below is a wrong value and not a skipped predicate.
            assertTrue(ServerHarness.get().lastLog().isEmpty(), String.join("\n", ServerHarness.get().lastLog()));
            // The provider JSON is the failure message, which shows which case broke.
            assertEquals("use: PASS", run("as SteveN use"), provider);
        }
    }

    /** The provider fails to decode: the data pack loading reports it and skips the predicate. */
    private static void assertRejected(String provider, String message) throws Exception {
        // The range never matters here, because the predicate is rejected before it is ever
        // evaluated.
        String check = "{\"condition\":\"minecraft:value_check\",\"value\":" + provider + ",\"range\":{\"max\":0}}";
        // No tag is written, so the predicate is only loaded and never gates a use.
        try (var p = pack(predicate("rejected", check))) {
            assertTrue(ServerHarness.get().lastLog().stream().anyMatch(l -> l.contains("predicator:rejected") && l.contains(message)),
                    String.join("\n", ServerHarness.get().lastLog()));
        }
    }

    @Test
    void arithmeticAndMath() throws Exception {
        // 1 + 2 + 3.5 = 6.5, which rounds to 7.
        assertValue(7, type("sum", "\"terms\":[1,2,3.5]"));
        assertValue(5, type("subtract", "\"from\":10,\"terms\":[3,2]"));
        assertValue(24, type("multiply", "\"terms\":[2,3,4]"));
        // The terms divide from in order: 20 / 2 / 5 = 2.
        assertValue(2, type("divide", "\"from\":20,\"terms\":[2,5]"));
        // (1 + 2 + 6) / 3 = 3.
        assertValue(3, type("average", "\"terms\":[1,2,6]"));
        assertValue(4, term("absolute", "-4"));
        assertValue(3, term("negate", "-3"));
        assertValue(-3, term("negate", "3"));
        assertValue(2, term("ceil", "1.2"));
        assertValue(1, term("floor", "1.8"));
        // 2.5 rounds up to 3.
        assertValue(3, term("round", "2.5"));
        assertValue(-2, term("truncate", "-2.7"));
        assertValue(49, term("square", "7"));
        assertValue(9, term("sqrt", "81"));
        assertValue(1, term("sin", term("rad", "90")));
        assertValue(1, term("cos", "0"));
        // tan(atan 5) is 5 only up to floating error, which the rounding absorbs.
        assertValue(5, term("tan", term("atan", "5")));
        assertValue(90, term("deg", term("asin", "1")));
        assertValue(90, term("deg", term("acos", "0")));
        assertValue(1, term("exp", "0"));
        assertValue(3, term("log", term("exp", "3")));
        assertValue(3, term("log10", "1000"));
        // log2 of 8.9 is about 3.15, which rounds to 3.
        assertValue(3, term("log2", "8.9"));
        assertValue(1024, type("power", "\"term\":2,\"power\":10"));
        // -7 modulus 3 gives 2, which takes the divisor's sign, where Java's % would give -1.
        assertValue(2, type("modulus", "\"term\":-7,\"divisor\":3"));
    }

    @Test
    void textIndexAndOccurrences() throws Exception {
        // In SteveN, N sits at zero-based index 5. The item use context has no message, so the
        // second case yields -1.
        assertValue(5, type("text_index_of", "\"target\":\"minecraft:entity_name\",\"seek\":\"N\""));
        assertValue(-1, type("text_index_of", "\"target\":\"minecraft:message\",\"seek\":\"N\""));
        // SteveN holds two lowercase e's, and the absent message holds none.
        assertValue(2, type("text_occurrences", "\"target\":\"minecraft:entity_name\",\"seek\":\"e\""));
        assertValue(0, type("text_occurrences", "\"target\":\"minecraft:message\",\"seek\":\"e\""));
    }

    @Test
    void conditionalAndFirstMatch() throws Exception {
        // STEVE passes for SteveN, so term is used, and the inverted condition picks fallback.
        assertValue(1, type("conditional", "\"term\":1,\"fallback\":2,\"condition\":" + STEVE));
        assertValue(2, type("conditional", "\"term\":1,\"fallback\":2,\"condition\":" + not(STEVE)));
        // The first passing case wins, 6, even though the third case also passes.
        assertValue(6, type("first_match", "\"cases\":[{\"condition\":" + not(PASS) + ",\"value\":5},{\"condition\":" + PASS
                + ",\"value\":6},{\"condition\":" + PASS + ",\"value\":8}],\"fallback\":7"));
        // With no cases, fallback is used.
        assertValue(7, type("first_match", "\"cases\":[],\"fallback\":7"));
    }

    @Test
    void entityProperty() throws Exception {
        // A fresh player has 20 health.
        assertValue(20, type("entity_property", "\"property\":\"health\",\"target\":\"this\""));
        assertValue(12, type("entity_property", "\"property\":\"x\",\"target\":\"this\""));
        // Property errors are caught when the pack is loaded, not when the predicate is used.
        assertRejected(type("entity_property", "\"property\":\"name\",\"target\":\"this\""), "non-number property");
        assertRejected(type("entity_property", "\"property\":\"mass\",\"target\":\"this\""), "Unknown entity property mass");
    }

    @Test
    void gameRulesOfEveryNumberType() throws Exception {
        // Game rules are shared with later tests, so randomTickSpeed is put back to 3.
        assertValue(3, type("gamerule", "\"rule_name\":\"randomTickSpeed\""));
        run("gamerule randomTickSpeed 7");
        assertValue(7, type("gamerule", "\"rule_name\":\"randomTickSpeed\""));
        run("gamerule randomTickSpeed 3");
        // TestRules registers 123456 as the default of the long rule.
        assertValue(123456, type("gamerule", "\"rule_name\":\"testLongRule\""));
        assertEquals("Gamerule testLongRule is now set to: 42", run("gamerule testLongRule 42"));
        assertValue(42, type("gamerule", "\"rule_name\":\"testLongRule\""));
        // The float rule's 2.5 rounds to 3, and the double rule's 7.75 rounds to 8.
        assertValue(3, type("gamerule", "\"rule_name\":\"testFloatRule\""));
        run("gamerule testDoubleRule 7.75");
        assertValue(8, type("gamerule", "\"rule_name\":\"testDoubleRule\""));
        // Wrapped in sum, the boolean rule decodes as a number, and its value plus 1 rounds to 0.
        assertValue(0, type("sum", "\"terms\":[" + type("gamerule", "\"rule_name\":\"doFireTick\"") + ",1]"));
        assertRejected(type("gamerule", "\"rule_name\":\"noSuchRule\""), "No such gamerule noSuchRule");
    }

    @Test
    void contextParameterWithFallback() throws Exception {
        // The entity name is text, not a number, so fallback 4 is used. The absent message gives
        // fallback 5, and 0 when no fallback is given.
        assertValue(4, type("context_parameter", "\"parameter\":\"minecraft:entity_name\",\"fallback\":4"));
        assertValue(5, type("context_parameter", "\"parameter\":\"minecraft:message\",\"fallback\":5"));
        assertValue(0, type("context_parameter", "\"parameter\":\"minecraft:message\""));
        assertRejected(type("context_parameter", "\"parameter\":\"minecraft:nope\""), "No such context parameter minecraft:nope");
    }
}
