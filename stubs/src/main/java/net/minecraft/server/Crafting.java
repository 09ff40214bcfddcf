// Stand-in for a player crafting at a station: the station block at the player's position is used with the items given.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.*;

final class Crafting {
    private Crafting() {
    }

    /** Stations: crafting_table, smithing_table, stonecutter, furnace (input then fuel), campfire. */
    static String craft(class_3222 player, String station, String[] items) {
        class_3218 world = player.method_51469();
        class_2338 pos = player.method_24515();
        class_2248 block = class_7923.field_41175.method_10223(class_2960.method_60654(station));
        if (block == null) throw new IllegalArgumentException("Unknown station " + station);
        // The station block is set at the player's own position, replacing whatever stands there,
        // whereas in the game a player can only use a station that has been placed in the world
        // near them.
        if (!world.method_8320(pos).method_27852(block)) world.method_8501(pos, block.method_9564());
        class_2680 state = world.method_8320(pos);
        class_3965 hit = new class_3965(pos.method_46558(), class_2350.field_11036, pos, false);
        List<class_1799> stacks = new ArrayList<>();
        for (String id : items) {
            class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60654(id));
            if (item == null) throw new IllegalArgumentException("Unknown item " + id);
            stacks.add(new class_1799(item));
        }
        if (station.equals("campfire")) {
            class_9062 result = state.method_55780(stacks.get(0), world, player, class_1268.field_5808, hit);
            return "campfire: " + result.method_55645() + ", cooking " + ((class_3924) world.method_8321(pos)).method_17505().stream()
                    .filter(s -> !s.method_7960()).toList();
        }
        state.method_55781(world, player, hit);
        class_1703 screen = player.field_7512;
        if (screen instanceof class_1714 crafting) {
            for (int i = 0; i < stacks.size(); i++) crafting.grid().method_5447(i, stacks.get(i));
            return result(crafting.result().method_5438(0));
        }
        if (screen instanceof class_4861 forging) {
            for (int i = 0; i < stacks.size(); i++) forging.input().method_5447(i, stacks.get(i));
            return result(forging.result().method_5438(0));
        }
        if (screen instanceof class_3971 stonecutter) {
            stonecutter.method_17855(stacks.get(0));
            return stonecutter.method_17875().isEmpty() ? "no recipes offered" : "offered " + stonecutter.method_17875();
        }
        class_2609 furnace = (class_2609) world.method_8321(pos);
        for (int i = 0; i < 3; i++) furnace.method_5447(i, i < stacks.size() ? stacks.get(i) : class_1799.field_8037);
        class_2609.method_31651(world, pos, state, furnace);
        return result(furnace.method_5438(2));
    }

    private static String result(class_1799 result) {
        return result.method_7960() ? "nothing crafted" : "crafted " + result;
    }
}
