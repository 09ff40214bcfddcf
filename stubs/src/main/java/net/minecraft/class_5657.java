// Stand-in for Minecraft's LootNumberProviderType (intermediary class_5657): the codec of one kind of number provider.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public record class_5657(MapCodec<? extends class_5658> comp_1935) {
}
