/*
 * Drives each gated player action through text commands passed to run and checks the exact text
 * each command returns. Every test opens a pack in a try-with-resources block. The pack's tag path
 * uses one of the prefixes kept in PredicatorEarlyUtils, such as on_use/ or on_break/, and files
 * blocks, items, entity types, biomes, dimensions or structures under a predicate id. The pack is
 * closed when the block ends, and the console test shows its gate is gone afterwards. Each test's
 * players carry the test's number in their names, and the test keeps to its own z coordinate.
 */
package com.ralrivel.predicator;

import static com.ralrivel.predicator.Packs.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Each player action gate: a tag selects the STEVE predicate, so the action of a player named Steve... is
 * allowed and the same action of one named Alex... is refused. Each test keeps to its own place and names.
 */
class ActionGatesTest {
    /**
     * Joins SteveJ<job> and AlexJ<job> at the same spot. Because z is pasted last into the
     * command, it can also carry a world: join(14, "0", "70", "0 minecraft:the_end") gives "join
     * SteveJ14 0 70 0 minecraft:the_end".
     */
    private static void join(int job, String x, String y, String z) {
        run("join SteveJ" + job + " " + x + " " + y + " " + z);
        run("join AlexJ" + job + " " + x + " " + y + " " + z);
    }

    @Test
    void blockUseAndTheOverrideRule() throws Exception {
        join(2, "5", "64", "220");
        run("setblock 0 63 220 crafting_table");
        run("setblock 1 63 220 stone");
        // Two tags share on_use/: j2 gates the crafting table by player, and j17 puts a debug_dump
        // on stone, so the log shows whether stone's use is checked at all.
        try (var p = pack(tag("block", "on_use/j2", "minecraft:crafting_table"), predicate("j2", STEVE),
                tag("block", "on_use/j17", "minecraft:stone"), predicate("j17", "{\"condition\":\"predicator:debug_dump\"}"))) {
            // Steve's allowed use opens the table with SUCCESS, while Alex's refused use answers
            // PASS.
            assertEquals("use_on: SUCCESS", run("as SteveJ2 use_on 0 63 220"));
            assertEquals("use_on: PASS", run("as AlexJ2 use_on 0 63 220"));
            run("as SteveJ2 use_on 1 63 220");
            assertTrue(ServerHarness.get().lastLog().isEmpty(), "stone does not override onUse, so it is not checked");
            // With the override rule off, stone's use is checked too, and the debug dump appears
            // in the log.
            run("gamerule predicator_onUseRequireOverride false");
            run("as SteveJ2 use_on 1 63 220");
            assertTrue(ServerHarness.get().lastLog().stream().anyMatch(l -> l.contains("DEBUG DUMP")));
            // Set back to true so the rule is not left off for the tests that run after this one.
            run("gamerule predicator_onUseRequireOverride true");
        }
    }

    @Test
    void blockBreak() throws Exception {
        join(3, "0", "64", "230");
        run("setblock 0 63 230 dirt");
        try (var p = pack(tag("block", "on_break/j3", "minecraft:dirt"), predicate("j3", STEVE))) {
            // Alex breaks first. His refused break leaves the dirt in place for Steve, whereas
            // Steve's allowed break would remove it and leave Alex nothing to try.
            assertEquals("minecraft:dirt not broken", run("as AlexJ3 break 0 63 230"));
            assertEquals("broke minecraft:dirt", run("as SteveJ3 break 0 63 230"));
        }
    }

    @Test
    void entityInteractAndFishing() throws Exception {
        join(4, "0", "64", "240");
        run("summon horse 2 64 240 HorseJ4");
        run("summon cow 3 64 240 CowJ4");
        // One on_interact tag covers both the horse that is mounted and the cow that is hooked, so
        // the same predicate decides riding and fishing.
        try (var p = pack(tag("entity_type", "on_interact/j4", "minecraft:horse", "minecraft:cow"), predicate("j4", STEVE))) {
            assertEquals("interact: FAIL", run("as AlexJ4 interact HorseJ4"));
            assertEquals("interact: SUCCESS, riding HorseJ4", run("as SteveJ4 interact HorseJ4"));
            assertEquals("nothing hooked", run("as AlexJ4 fish CowJ4"));
            assertEquals("hooked CowJ4", run("as SteveJ4 fish CowJ4"));
        }
    }

    @Test
    void meleeAttackByTargetAndHeldItem() throws Exception {
        join(5, "0", "64", "250");
        run("summon zombie 2 64 250 ZombieJ5");
        run("summon cow 3 64 250 CowJ5");
        run("give AlexJ5 diamond_sword 1 weapon.mainhand");
        // The entity tag and the item tag share the path on_attack/j5, so an attack is gated by
        // its target or by the held item.
        try (var p = pack(tag("entity_type", "on_attack/j5", "minecraft:zombie"), tag("item", "on_attack/j5", "minecraft:diamond_sword"),
                predicate("j5", STEVE))) {
            // Steve was given no item, and his allowed hit takes the zombie from 20 to 19 health.
            // Alex holds the tagged sword, so even the untagged cow keeps its 20.
            assertEquals("ZombieJ5 health: 20.0", run("as AlexJ5 attack ZombieJ5"));
            assertEquals("ZombieJ5 health: 19.0", run("as SteveJ5 attack ZombieJ5"));
            assertEquals("CowJ5 health: 20.0", run("as AlexJ5 attack CowJ5"));
        }
    }

    @Test
    void projectileHits() throws Exception {
        join(6, "0", "64", "260");
        try (var p = pack(tag("entity_type", "on_attack/j6", "minecraft:zombie"), predicate("j6", STEVE))) {
            // Each projectile gets its own zombie, named after it, at the same spot. The
            // projectile name is the assertion message, so a failure says which projectile it was.
            for (String projectile : List.of("small_fireball", "fireball", "firework_rocket", "arrow", "trident", "shulker_bullet",
                    "egg", "ender_pearl", "wither_skull")) {
                run("summon zombie 10 64 260 Z_" + projectile);
                assertTrue(run("as AlexJ6 shoot " + projectile + " Z_" + projectile).startsWith("Z_" + projectile + " not hit"), projectile);
                assertTrue(run("as SteveJ6 shoot " + projectile + " Z_" + projectile).startsWith("Z_" + projectile + " hit"), projectile);
                // Sent below the world so the old zombie is out of the way of the next
                // projectile's zombie, summoned at the same spot.
                run("tp Z_" + projectile + " 0 -100 0");
            }
        }
    }

    @Test
    void craftingAtEveryStation() throws Exception {
        // Unlike join, these two players start 4 blocks apart.
        run("join SteveJ7 0 64 270");
        run("join AlexJ7 4 64 270");
        // The tag lists what the crafts below make: a stick from planks, an iron ingot from the
        // furnace, a netherite sword from the smithing table, cooked beef from the campfire and a
        // stone slab from the stonecutter.
        try (var p = pack(tag("item", "on_craft/j7", "minecraft:stick", "minecraft:iron_ingot", "minecraft:cooked_beef",
                "minecraft:netherite_sword", "minecraft:stone_slab"), predicate("j7", STEVE))) {
            String[] crafts = {"crafting_table oak_planks oak_planks", "furnace iron_ore coal", "smithing_table netherite_upgrade_smithing_template diamond_sword netherite_ingot"};
            for (String craft : crafts) {
                assertEquals("nothing crafted", run("as AlexJ7 craft " + craft));
                assertTrue(run("as SteveJ7 craft " + craft).startsWith("crafted"), craft);
            }
            // A refused campfire use still answers CONSUME but cooks nothing, while Steve's beef
            // goes on the fire.
            assertEquals("campfire: CONSUME, cooking []", run("as AlexJ7 craft campfire beef"));
            assertEquals("campfire: SUCCESS, cooking [1 minecraft:beef]", run("as SteveJ7 craft campfire beef"));
            // The stonecutter leaves out only recipes with a tagged result: stone bricks are
            // offered to both players, and the stone slab is offered only to Steve.
            assertEquals("offered [minecraft:stone_bricks_from_stonecutting]", run("as AlexJ7 craft stonecutter stone"));
            assertEquals("offered [minecraft:stone_bricks_from_stonecutting, minecraft:stone_slab_from_stonecutting]",
                    run("as SteveJ7 craft stonecutter stone"));
        }
    }

    @Test
    void chatByBiome() throws Exception {
        join(8, "0", "64", "280");
        // Because Alex is refused, the tag naming plains matched the biome at this spot.
        try (var p = pack(tag("worldgen/biome", "on_chat/j8", "minecraft:plains"), predicate("j8", STEVE))) {
            assertEquals("message not broadcast", run("as AlexJ8 chat hello"));
            assertEquals("<SteveJ8> hello", run("as SteveJ8 chat hello"));
        }
    }

    @Test
    void playerCommand() throws Exception {
        join(9, "0", "64", "290");
        try (var p = pack(tag("dimension", "on_player_command/j9", "minecraft:overworld"), predicate("j9", STEVE))) {
            assertEquals("no output", run("as AlexJ9 command say hi"));
            assertEquals("[SteveJ9] hi", run("as SteveJ9 command say hi"));
            // An unknown command from an allowed player still gets the usual parse error text.
            assertEquals("Unknown command at position 0: <--[HERE]", run("as SteveJ9 command foo"));
        }
    }

    @Test
    void everyCommandExecutionConsoleIncluded() throws Exception {
        // Only Alex joins, because this predicate reads the command and not the player's name.
        run("join AlexJ10 0 64 300");
        // A say command matches the text condition, so the not makes the gate refuse say and allow
        // other commands, such as the gamerule below.
        String notSay = not("{\"condition\":\"predicator:text\",\"type\":\"predicator:equals\",\"target\":\"minecraft:command\",\"pattern\":\"say\",\"case_sensitive\":true}");
        try (var p = pack(tag("dimension", "on_command_exec/j10", "minecraft:overworld"), predicate("j10", notSay))) {
            // The console is gated too: its say is refused and returns -1.
            assertEquals("Command result: -1", run("say hello"));
            assertEquals("no output", run("as AlexJ10 command say hi"));
            assertTrue(run("gamerule doFireTick").startsWith("Gamerule doFireTick"));
        }
        // Once the pack is closed, the console's say runs again.
        assertEquals("[Server] hello", run("say hello"));
    }

    @Test
    void portal() throws Exception {
        join(11, "8", "64", "310");
        try (var p = pack(tag("dimension", "on_player_enter_portal/j11", "minecraft:overworld"), predicate("j11", STEVE))) {
            assertEquals("AlexJ11 at 8.0 64.0 310.0 in minecraft:overworld", run("as AlexJ11 portal"));
            // Steve lands in the nether at the overworld x and z divided by 8 (8/8 = 1 and 310/8 =
            // 38.75), with y kept at 64.
            assertEquals("SteveJ11 at 1.0 64.0 38.75 in minecraft:the_nether", run("as SteveJ11 portal"));
        }
    }

    @Test
    void everyTeleportPath() throws Exception {
        join(12, "0", "64", "320");
        try (var p = pack(tag("dimension", "on_player_teleport/j12", "minecraft:overworld"), predicate("j12", STEVE))) {
            // Every teleport path is gated alike. Alex stays at his start and Steve reaches 1 64
            // 321, then is put back so the next path starts from the same place.
            for (String path : List.of("particles", "request", "dismount")) {
                assertEquals("AlexJ12 at 0.0 64.0 320.0 in minecraft:overworld", run("as AlexJ12 teleport " + path + " 1 64 321"));
                assertEquals("SteveJ12 at 1.0 64.0 321.0 in minecraft:overworld", run("as SteveJ12 teleport " + path + " 1 64 321"));
                run("tp SteveJ12 0 64 320");
            }
            // The plain tp command goes through the same gate.
            assertEquals("AlexJ12 was not teleported, at 0.0 64.0 320.0 in minecraft:overworld", run("tp AlexJ12 2 64 322"));
            assertEquals("Teleported SteveJ12 to 2.0 64.0 322.0 in minecraft:overworld", run("tp SteveJ12 2 64 322"));
        }
    }

    /**
     * Builds a wither pattern around x, z: soul sand at y 62 under the centre and from x-1 to x+1
     * at y 63, with skulls at y 64 on both ends. The middle skull is left for the use_on at x 63
     * z. For witherPattern(10, 330) that means soul sand at 10 62 330 and at 9, 10 and 11 63 330,
     * with skulls at 9 and 11 64 330.
     */
    private static void witherPattern(int x, int z) {
        for (String cell : List.of("0 62 0", "-1 63 0", "0 63 0", "1 63 0")) {
            String[] c = cell.split(" ");
            run("setblock " + (x + Integer.parseInt(c[0])) + " " + c[1] + " " + (z + Integer.parseInt(c[2])) + " soul_sand");
        }
        run("setblock " + (x - 1) + " 64 " + z + " wither_skeleton_skull");
        run("setblock " + (x + 1) + " 64 " + z + " wither_skeleton_skull");
    }

    @Test
    void witherSpawnInAStructure() throws Exception {
        join(13, "0", "64", "328");
        witherPattern(0, 330);
        witherPattern(10, 330);
        // The village_plains structure is placed at x 5, between the two patterns, and the tag
        // gates wither spawns by that structure.
        run("place structure village_plains 5 64 330");
        run("give SteveJ13 wither_skeleton_skull 1 weapon.mainhand");
        run("give AlexJ13 wither_skeleton_skull 1 weapon.mainhand");
        try (var p = pack(tag("worldgen/structure", "on_wither_spawn/j13", "minecraft:village_plains"), predicate("j13", STEVE))) {
            // Each player completes a separate pattern. Alex's skull is placed but no wither
            // spawns, while Steve's placement spawns one.
            assertEquals("use_on: SUCCESS", run("as AlexJ13 use_on 10 63 330"));
            assertEquals("use_on: SUCCESS, spawned wither", run("as SteveJ13 use_on 0 63 330"));
        }
    }

    @Test
    void dragonRespawn() throws Exception {
        join(14, "0", "70", "0 minecraft:the_end");
        run("give AlexJ14 end_crystal 4 weapon.mainhand");
        run("give SteveJ14 end_crystal 1 weapon.mainhand");
        try (var p = pack(tag("dimension", "on_dragon_respawn/j14", "minecraft:the_end"), predicate("j14", STEVE))) {
            // Alex places four crystals, each on bedrock set down first in the end. Every one of
            // his placements reports only the crystal and never a dragon.
            for (String pos : List.of("3 64 0", "-3 64 0", "0 64 3", "0 64 -3")) {
                run("setblock " + pos + " bedrock minecraft:the_end");
                assertEquals("use_on: SUCCESS, spawned end_crystal", run("as AlexJ14 use_on " + pos));
            }
            // Steve's single crystal at 4 64 0 follows the four. Its output names the ender dragon
            // and is not an error.
            run("setblock 4 64 0 bedrock minecraft:the_end");
            String respawn = run("as SteveJ14 use_on 4 64 0");
            assertTrue(respawn.contains("ender_dragon"), respawn);
            assertFalse(respawn.startsWith("Error"));
        }
    }
}
