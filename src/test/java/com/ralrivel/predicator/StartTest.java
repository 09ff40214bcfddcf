package com.ralrivel.predicator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The server starts through the launcher with every mixin applied (an injector that finds no target stops the
 * start), and the mod's game rule answers like any game rule.
 */
class StartTest {
    @Test
    void startsWithEveryMixinAndTheModsGameRule() {
        ServerHarness server = ServerHarness.get();
        assertTrue(server.startLines().stream().noneMatch(l -> l.startsWith("[WARN]") || l.startsWith("[ERROR]") || l.startsWith("[FATAL]")),
                String.join("\n", server.startLines()));
        assertEquals("Gamerule predicator_onUseRequireOverride is currently set to: true", server.run("gamerule predicator_onUseRequireOverride"));
        assertEquals("Gamerule predicator_onUseRequireOverride is now set to: false", server.run("gamerule predicator_onUseRequireOverride false"));
        assertEquals("Gamerule predicator_onUseRequireOverride is now set to: true", server.run("gamerule predicator_onUseRequireOverride true"));
    }
}
