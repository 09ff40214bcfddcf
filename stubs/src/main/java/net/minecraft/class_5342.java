// Stand-in for Minecraft's LootConditionType (intermediary class_5342): the codec of one kind of loot condition.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public record class_5342(MapCodec<? extends class_5341> comp_1934) {
}
