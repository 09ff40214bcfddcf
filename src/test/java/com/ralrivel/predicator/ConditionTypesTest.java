/*
 * Tests the mod's loot condition types by letting each one decide an action gate. A pack hangs
 * predicates, written here as JSON strings, on tags for a use, break, attack, interact, chat,
 * command, portal or teleport. The test then changes the world between runs to flip the outcome.
 * Packs helpers such as entityIs, blockIs, toolIs, originBlock, not and PASS return JSON text that
 * is joined into these conditions. A pack opened inside another replaces the predicate with the
 * same id for the inner block.
 */
package com.ralrivel.predicator;

import static com.ralrivel.predicator.Packs.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The mod's loot condition types, each deciding an action through a gate; each test keeps to its own place
 * and names.
 */
class ConditionTypesTest {
    /**
     * True when any line of the harness's last log contains the text. It is used to find load
     * errors and debug lines.
     */
    private static boolean logged(String text) {
        return ServerHarness.get().lastLog().stream().anyMatch(l -> l.contains(text));
    }

    @Test
    void mountAndOtherTargets() throws Exception {
        run("join SteveJ18 0 64 480");
        run("summon horse 1 64 480 HorseJ18");
        run("summon zombie 2 64 480 ZombieJ18");
        run("summon cow 3 64 480 CowJ18");
        run("give SteveJ18 stick 1 weapon.mainhand");
        // j18 asks that Steve's mount be a horse, so the stick use fails until he has mounted
        // HorseJ18. j18b asks that the attacked entity be a zombie, so the cow is spared.
        try (var p = pack(tag("item", "on_use/j18", "minecraft:stick"), predicate("j18", entityIs("mount", "minecraft:horse")),
                tag("entity_type", "on_attack/j18b", "minecraft:zombie", "minecraft:cow"), predicate("j18b", entityIs("other", "minecraft:zombie")))) {
            assertEquals("use: FAIL", run("as SteveJ18 use"));
            run("as SteveJ18 interact HorseJ18");
            assertEquals("use: PASS", run("as SteveJ18 use"));
            assertEquals("ZombieJ18 health: 19.0", run("as SteveJ18 attack ZombieJ18"));
            assertEquals("CowJ18 health: 20.0", run("as SteveJ18 attack CowJ18"));
        }
    }

    @Test
    void textKindsOnMessageAndCommandArguments() throws Exception {
        run("join SteveJ19 0 64 490");
        String hello = "{\"condition\":\"predicator:text\",\"type\":\"predicator:starts_with\",\"target\":\"minecraft:message\",\"pattern\":\"Hello\",\"case_sensitive\":false}";
        // The inner contains term needs "la" twice, case-sensitive, in the command's message
        // argument. "lala" has two and passes; "la" has one and is refused.
        String argument = """
                {"condition":"predicator:text","type":"predicator:with_command_argument","target":"minecraft:command","argument":"message",
                 "term":{"condition":"predicator:text","type":"predicator:contains","target":"minecraft:command","predicate":"la","case_sensitive":true,"times":2}}""";
        // A 2049-character pattern is refused while the pack loads, and the log shows the
        // predicate id and "too long". No tag refers to j19c.
        String tooLong = "{\"condition\":\"predicator:text\",\"type\":\"predicator:starts_with\",\"target\":\"minecraft:message\",\"pattern\":\""
                + "x".repeat(2049) + "\",\"case_sensitive\":true}";
        // The substring starts at 30, past the end of the 8-character "SteveJ19", and the term
        // asks for a length of at most 0. The %s slot leaves the end bound out for j19d and sets
        // it to 40 for j19e.
        String pastTheEnd = "{\"condition\":\"predicator:text\",\"type\":\"predicator:substring\",\"target\":\"minecraft:entity_name\",\"from\":30,%s"
                + "\"term\":{\"condition\":\"predicator:text\",\"type\":\"predicator:length\",\"target\":\"minecraft:entity_name\",\"maximum\":0}}";
        try (var p = pack(tag("worldgen/biome", "on_chat/j19", "minecraft:plains"), predicate("j19", hello),
                tag("worldgen/biome", "on_chat/j19d", "minecraft:plains"), predicate("j19d", pastTheEnd.formatted("")),
                tag("worldgen/biome", "on_chat/j19e", "minecraft:plains"), predicate("j19e", pastTheEnd.formatted("\"to\":40,")),
                tag("dimension", "on_player_command/j19b", "minecraft:overworld"), predicate("j19b", argument), predicate("j19c", tooLong))) {
            assertTrue(logged("predicator:j19c") && logged("too long"), String.join("\n", ServerHarness.get().lastLog()));
            // The greeting check ignores case, so "hello there" starts with "Hello" and is
            // broadcast even with j19d and j19e on the same tag; "goodbye" is not broadcast.
            assertEquals("<SteveJ19> hello there", run("as SteveJ19 chat hello there"));
            assertEquals("message not broadcast", run("as SteveJ19 chat goodbye"));
            assertEquals("[SteveJ19] lala", run("as SteveJ19 command say lala"));
            assertEquals("no output", run("as SteveJ19 command say la"));
        }
    }

    @Test
    void positionAlternates() throws Exception {
        run("join SteveJ20 0 64 500");
        run("give SteveJ20 stick 1 weapon.mainhand");
        run("setblock 2 63 500 dirt");
        run("setblock 3 63 500 stone");
        run("setblock 2 62 500 stone");
        run("setblock 3 62 500 dirt");
        run("setblock 5 70 500 stone");
        // position_shift moves the checked spot one block down, so breaking the dirt at 2 63 500
        // tests the stone at 2 62 500.
        String belowIsStone = "{\"condition\":\"predicator:position_shift\",\"x\":0,\"y\":-1,\"z\":0,\"term\":" + originBlock(blockIs("minecraft:stone")) + "}";
        // at_target_block moves the stick use's check to the clicked block: the dirt at 2 63 500
        // gives PASS and the stone at 3 63 500 gives FAIL.
        try (var p = pack(tag("item", "on_use/j20", "minecraft:stick"), predicate("j20", "{\"condition\":\"predicator:at_target_block\",\"term\":"
                        + originBlock(blockIs("minecraft:dirt")) + "}"),
                tag("block", "on_break/j20b", "minecraft:dirt"), predicate("j20b", belowIsStone),
                tag("dimension", "on_player_teleport/j20c", "minecraft:overworld"), predicate("j20c", "{\"condition\":\"predicator:at_destination\",\"term\":"
                        + originBlock(blockIs("minecraft:stone")) + "}"))) {
            assertEquals("use_on: PASS", run("as SteveJ20 use_on 2 63 500"));
            assertEquals("use_on: FAIL", run("as SteveJ20 use_on 3 63 500"));
            // The dirt at 3 62 500 sits above 3 61 500, which the test never sets, and its break
            // is refused.
            assertEquals("minecraft:dirt not broken", run("as SteveJ20 break 3 62 500"));
            assertEquals("broke minecraft:dirt", run("as SteveJ20 break 2 63 500"));
            // at_destination checks the teleport target. At 6 70 500, where no stone was set, the
            // player stays; at 5 70 500, which holds the stone, the player moves.
            assertEquals("SteveJ20 at 0.0 64.0 500.0 in minecraft:overworld", run("as SteveJ20 teleport request 6 70 500"));
            assertEquals("SteveJ20 at 5.0 70.0 500.0 in minecraft:overworld", run("as SteveJ20 teleport request 5 70 500"));
        }
    }

    @Test
    void entityAndBlockEntityPositionsAndBlockStates() throws Exception {
        run("join SteveJ21 0 64 510");
        run("summon zombie 4 64 510 ZombieJ21");
        run("summon zombie 5 64 510 ZombieJ21b");
        run("setblock 4 64 510 water");
        run("setblock 7 63 510 furnace");
        run("setblock 8 63 510 crafting_table");
        run("give SteveJ21 stick 1 weapon.mainhand");
        // alternate_position with entity other checks the block at the attacked zombie. ZombieJ21
        // stands in the water at 4 64 510 and is hit; ZombieJ21b at 5 64 510 is not.
        String otherInWater = "{\"condition\":\"predicator:alternate_position\",\"entity\":\"other\",\"term\":" + originBlock(blockIs("minecraft:water")) + "}";
        String atBlockEntity = "{\"condition\":\"predicator:block_entity_position\",\"term\":" + originBlock(blockIs("minecraft:furnace")) + "}";
        // entity_block_state reads the block where the player stands. The chat at 0 64 510 is
        // refused, and after the tp into the water at 4 64 510 it is broadcast.
        String standsInWater = "{\"condition\":\"predicator:entity_block_state\",\"entity\":\"this\",\"term\":" + blockIs("minecraft:water") + "}";
        try (var p = pack(tag("entity_type", "on_attack/j21", "minecraft:zombie"), predicate("j21", otherInWater),
                tag("block", "on_use/j21b", "minecraft:furnace", "minecraft:crafting_table"), predicate("j21b", atBlockEntity),
                tag("worldgen/biome", "on_chat/j21c", "minecraft:plains"), predicate("j21c", standsInWater))) {
            assertEquals("ZombieJ21 health: 19.0", run("as SteveJ21 attack ZombieJ21"));
            assertEquals("ZombieJ21b health: 20.0", run("as SteveJ21 attack ZombieJ21b"));
            assertEquals("use_on: SUCCESS", run("as SteveJ21 use_on 7 63 510"));
            assertEquals("use_on: PASS", run("as SteveJ21 use_on 8 63 510"));
            assertEquals("message not broadcast", run("as SteveJ21 chat dry"));
            run("tp SteveJ21 4 64 510");
            assertEquals("<SteveJ21> wet", run("as SteveJ21 chat wet"));
        }
    }

    @Test
    void toolsAndSlotsOfEveryKind() throws Exception {
        run("join SteveJ22 0 64 520");
        run("summon horse 1 64 520 HorseJ22");
        run("summon villager 2 64 520 VillagerJ22");
        run("give SteveJ22 bundle 1 weapon.mainhand");
        run("give SteveJ22 stone 1 bundle");
        run("give SteveJ22 iron_ingot 1 hotbar.3");
        run("give HorseJ22 saddle 1 horse.saddle");
        run("give VillagerJ22 beef 1 villager.0");
        run("summon zombie 3 64 520 ZombieJ22");
        // With only stone in the bundle, nothing is at index 1 and the use fails. Once dirt is
        // added, index 1 holds dirt and the use passes.
        String secondInBundle = "{\"condition\":\"predicator:inner_item\",\"index\":1,\"term\":" + toolIs("minecraft:dirt") + "}";
        String offHand = "{\"condition\":\"predicator:off_hand_tool\",\"entity\":\"this\",\"term\":" + toolIs("minecraft:diamond") + "}";
        // Slot names here and in the give commands count differently: give's hotbar.3 is
        // player/hotbar/4 here, and villager.0 is mob/inventory/1, as the passes below show.
        String hotbar = "{\"condition\":\"predicator:slot_tool\",\"entity\":\"this\",\"slot\":\"player/hotbar/4\",\"term\":" + toolIs("minecraft:iron_ingot") + "}";
        String saddled = "{\"condition\":\"predicator:slot_tool\",\"entity\":\"other\",\"slot\":\"horse/saddle\",\"term\":" + toolIs("minecraft:saddle") + "}";
        String beef = "{\"condition\":\"predicator:slot_tool\",\"entity\":\"other\",\"slot\":\"mob/inventory/1\",\"term\":" + toolIs("minecraft:beef") + "}";
        // Filled in twice, once for Steve's own head slot and once for the zombie's. Both versions
        // sit on zombie interact tags.
        String helmet = "{\"condition\":\"predicator:slot_tool\",\"entity\":\"%s\",\"slot\":\"%s/armor/head\",\"term\":" + toolIs("minecraft:diamond_helmet") + "}";
        try (var p = pack(tag("item", "on_use/j22", "minecraft:bundle"), predicate("j22", secondInBundle),
                tag("worldgen/biome", "on_chat/j22b", "minecraft:plains"), predicate("j22b", offHand),
                tag("dimension", "on_player_command/j22c", "minecraft:overworld"), predicate("j22c", hotbar),
                tag("entity_type", "on_interact/j22d", "minecraft:horse"), predicate("j22d", saddled),
                tag("entity_type", "on_interact/j22e", "minecraft:villager"), predicate("j22e", beef),
                tag("entity_type", "on_interact/j22g", "minecraft:zombie"), predicate("j22g", helmet.formatted("this", "player")),
                tag("entity_type", "on_interact/j22h", "minecraft:zombie"), predicate("j22h", helmet.formatted("other", "mob")),
                predicate("j22f", "{\"condition\":\"predicator:slot_tool\",\"entity\":\"this\",\"slot\":\"nowhere:slot\",\"term\":" + PASS + "}"))) {
            // An unknown slot name is reported at load with the predicate id and the slot; no tag
            // refers to j22f.
            assertTrue(logged("predicator:j22f") && logged("nowhere:slot"), String.join("\n", ServerHarness.get().lastLog()));
            assertEquals("use: FAIL", run("as SteveJ22 use"));
            run("give SteveJ22 dirt 1 bundle");
            assertEquals("use: PASS", run("as SteveJ22 use"));
            assertEquals("message not broadcast", run("as SteveJ22 chat offhand"));
            run("give SteveJ22 diamond 1 weapon.offhand");
            assertEquals("<SteveJ22> offhand", run("as SteveJ22 chat offhand"));
            assertEquals("[SteveJ22] hotbar", run("as SteveJ22 command say hotbar"));
            run("give SteveJ22 dirt 1 hotbar.3");
            // The dirt takes the iron ingot's place in hotbar.3, so the same command is now
            // refused.
            assertEquals("no output", run("as SteveJ22 command say hotbar"));
            assertEquals("interact: PASS", run("as SteveJ22 interact VillagerJ22"));
            run("give VillagerJ22 dirt 1 villager.0");
            assertEquals("interact: FAIL", run("as SteveJ22 interact VillagerJ22"));
            // With only Steve's helmet on, the interact still fails. It passes once the zombie
            // wears one too, so both helmet predicates must hold.
            run("give SteveJ22 diamond_helmet 1 armor.head");
            assertEquals("interact: FAIL", run("as SteveJ22 interact ZombieJ22"));
            run("give ZombieJ22 diamond_helmet 1 armor.head");
            assertEquals("interact: PASS", run("as SteveJ22 interact ZombieJ22"));
            assertEquals("interact: SUCCESS, riding HorseJ22", run("as SteveJ22 interact HorseJ22"));
        }
    }

    @Test
    void slotsOfTheOptionalMods() throws Exception {
        run("join SteveJ22m 0 64 525");
        String held = "{\"condition\":\"predicator:slot_tool\",\"entity\":\"this\",\"slot\":\"%s\",\"term\":" + toolIs("minecraft:diamond") + "}";
        // The data files give the trinkets ring slot and the accessories charm slot an amount of 2
        // and put hand/ring on players, so the slots named below can be filled.
        try (var p = pack(Map.entry("trinkets/slots/hand/ring.json", "{\"amount\": 2}"),
                Map.entry("trinkets/entities/player.json", "{\"entities\": [\"minecraft:player\"], \"slots\": [\"hand/ring\"]}"),
                Map.entry("predicator/accessories/slot/charm.json", "{\"amount\": 2}"),
                tag("dimension", "on_player_command/j22m", "minecraft:overworld"), predicate("j22m", held.formatted("trinkets:hand/ring/1")),
                tag("worldgen/biome", "on_chat/j22n", "minecraft:plains"), predicate("j22n", held.formatted("accessories:charm/01")),
                tag("item", "on_use/j22o", "minecraft:air"), predicate("j22o", held.formatted("travelersbackpack:upgrade/1")))) {
            assertEquals("no output", run("as SteveJ22m command say ring"));
            assertEquals("message not broadcast", run("as SteveJ22m chat charm"));
            // The use gate hangs on minecraft:air, because SteveJ22m was given nothing to hold.
            // The use fails until the backpack slot holds a diamond.
            assertEquals("use: FAIL", run("as SteveJ22m use"));
            // The predicate names the charm slot charm/01, and give reaches the same slot as
            // charm/1.
            run("give SteveJ22m diamond 1 trinkets:hand/ring/1");
            run("give SteveJ22m diamond 1 accessories:charm/1");
            run("give SteveJ22m diamond 1 travelersbackpack:upgrade/1");
            assertEquals("[SteveJ22m] ring", run("as SteveJ22m command say ring"));
            assertEquals("<SteveJ22m> charm", run("as SteveJ22m chat charm"));
            assertEquals("use: PASS", run("as SteveJ22m use"));
        }
    }

    @Test
    void worldAlternates() throws Exception {
        run("join SteveJ23 8 64 530");
        run("setblock 8 63 531 dirt");
        run("setblock 8 62 531 obsidian minecraft:the_nether");
        run("setblock 1 64 66 obsidian minecraft:the_nether");
        // alternate_world keeps the coordinates: breaking the dirt at 8 63 531 checks the nether
        // block at 8 62 531, not a position divided by 8.
        String inNether = "{\"condition\":\"predicator:alternate_world\",\"world\":\"minecraft:the_nether\",\"term\":{\"condition\":"
                + "\"predicator:position_shift\",\"x\":0,\"y\":-1,\"z\":0,\"term\":" + originBlock(blockIs("minecraft:obsidian")) + "}}";
        // other_world looks in the world the portal leads to. With absolute set, x y z name 1 64
        // 66 itself, where the nether obsidian was placed.
        String otherWorld = "{\"condition\":\"predicator:other_world\",\"term\":{\"condition\":\"predicator:position_shift\",\"x\":1,\"y\":64,"
                + "\"z\":66,\"absolute\":true,\"term\":" + originBlock(blockIs("minecraft:obsidian")) + "}}";
        try (var p = pack(tag("block", "on_break/j23", "minecraft:dirt"), predicate("j23", inNether),
                tag("dimension", "on_player_enter_portal/j23b", "minecraft:overworld"), predicate("j23b", otherWorld))) {
            assertEquals("broke minecraft:dirt", run("as SteveJ23 break 8 63 531"));
            run("setblock 8 63 531 dirt");
            // Taking the nether obsidian away turns the same break into a refusal.
            run("setblock 8 62 531 air minecraft:the_nether");
            assertEquals("minecraft:dirt not broken", run("as SteveJ23 break 8 63 531"));
            // The destination is x 8/8 = 1 and z 530/8 = 66.25, at y 64.
            assertEquals("SteveJ23 at 1.0 64.0 66.25 in minecraft:the_nether", run("as SteveJ23 portal"));
        }
    }

    @Test
    void entityByUuidAndNearestEntity() throws Exception {
        run("join SteveJ24 0 64 540");
        run("give SteveJ24 stick 1 weapon.mainhand");
        // The third word of the summon output is used as the entity's UUID in entity_by_uuid.
        String cow = run("summon cow 2 64 540 CowJ24").split(" ")[2];
        String zombie = run("summon zombie 3 64 540 ZombieJ24").split(" ")[2];
        // The egg shot at the cow is what nearest_entity finds for j24b, whose term asks that the
        // egg's owner be a player.
        run("as SteveJ24 shoot egg CowJ24");
        String byUuid = "{\"condition\":\"predicator:entity_by_uuid\",\"uuid\":\"%s\",\"entity\":\"other\",\"world\":\"minecraft:overworld\",\"term\":"
                + entityIs("other", "minecraft:cow") + "}";
        String eggOwner = "{\"condition\":\"predicator:nearest_entity\",\"entity\":\"other\",\"predicate\":{\"type\":\"minecraft:egg\"},\"term\":"
                + entityIs("owner", "minecraft:player") + "}";
        // No llama is summoned, so nearest_entity finds none and the command is refused even
        // though the term is PASS.
        String nearestLlama = "{\"condition\":\"predicator:nearest_entity\",\"entity\":\"other\",\"predicate\":{\"type\":\"minecraft:llama\"},\"term\":" + PASS + "}";
        try (var p = pack(tag("item", "on_use/j24", "minecraft:stick"), predicate("j24", byUuid.formatted(cow)),
                tag("worldgen/biome", "on_chat/j24b", "minecraft:plains"), predicate("j24b", eggOwner),
                tag("dimension", "on_player_command/j24c", "minecraft:overworld"), predicate("j24c", nearestLlama))) {
            assertEquals("use: PASS", run("as SteveJ24 use"));
            assertEquals("<SteveJ24> egg", run("as SteveJ24 chat egg"));
            assertEquals("no output", run("as SteveJ24 command say llama"));
            // The nested pack points j24 at the zombie's UUID, so the term's cow check fails.
            try (var q = pack(predicate("j24", byUuid.formatted(zombie)))) {
                assertEquals("use: FAIL", run("as SteveJ24 use"));
            }
        }
    }

    @Test
    void fluidStates() throws Exception {
        run("join SteveJ25 0 64 550");
        // Both fluids are placed with block level 3, which meets the predicate's fluid level 5.
        // Only the water also meets flowing_water, so only the water is broken.
        run("setblock 2 63 550 water[level=3]");
        run("setblock 3 63 550 lava[level=3]");
        String flowingWater = """
                {"condition":"predicator:fluid_state","fluid":"minecraft:flowing_water","level":{"number":5,"operator":"=="},
                 "height":{"number":0.5,"operator":"<"},"blast_resistance":{"number":100,"operator":"<="},"flowing":true}""";
        try (var p = pack(tag("block", "on_break/j25", "minecraft:water", "minecraft:lava"), predicate("j25", flowingWater))) {
            assertEquals("minecraft:lava[level=3] not broken", run("as SteveJ25 break 3 63 550"));
            assertEquals("broke minecraft:water[level=3]", run("as SteveJ25 break 2 63 550"));
        }
    }

    @Test
    void removeParameters() throws Exception {
        run("join SteveJ26 0 64 560");
        // remove_parameters drops the listed parameters before the term runs, and the term asks
        // for a player name at least 1 long.
        String named = "{\"condition\":\"predicator:remove_parameters\",\"parameters\":[%s],\"term\":{\"condition\":\"predicator:text\","
                + "\"type\":\"predicator:length\",\"target\":\"minecraft:entity_name\",\"minimum\":1}}";
        // Naming minecraft:unknown, an id with no parameter, leaves the use passing. Adding
        // minecraft:entity_name to the list makes the name check fail.
        try (var p = pack(tag("item", "on_use/j26", "minecraft:air"), predicate("j26", named.formatted("\"minecraft:unknown\"")))) {
            assertEquals("use: PASS", run("as SteveJ26 use"));
            try (var q = pack(predicate("j26", named.formatted("\"minecraft:unknown\",\"minecraft:entity_name\"")))) {
                assertEquals("use: FAIL", run("as SteveJ26 use"));
            }
        }
    }

    @Test
    void debugDumpAndTest() throws Exception {
        run("join SteveJ27 0 64 570");
        // debug_test logs the parameters it saw, here the player's name under
        // minecraft:entity_name, and the result of its term.
        String debug = "{\"condition\":\"predicator:debug_test\",\"term\":{\"condition\":\"predicator:debug_dump\"}}";
        try (var p = pack(tag("item", "on_use/j27", "minecraft:air"), predicate("j27", debug),
                tag("worldgen/biome", "on_chat/j27b", "minecraft:plains"), predicate("j27b", "{\"condition\":\"predicator:debug_test\",\"term\":" + not(PASS) + "}"))) {
            assertEquals("use: PASS", run("as SteveJ27 use"));
            assertTrue(logged("minecraft:entity_name -> SteveJ27") && logged("result: true"), String.join("\n", ServerHarness.get().lastLog()));
            // Though the j27b term is false, the chat is still broadcast, and the log shows
            // result: false.
            assertEquals("<SteveJ27> hi", run("as SteveJ27 chat hi"));
            assertTrue(logged("result: false"));
        }
    }
}
