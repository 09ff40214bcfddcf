// Stand-in for Minecraft's DimensionOptions (intermediary class_5363): a dimension's type and its single biome.
package net.minecraft;

public record class_5363(class_2874 type, class_5321<class_1959> biome) {
}
