// Stand-in for Minecraft's DimensionType (intermediary class_2874): the vertical extent of a dimension.
package net.minecraft;

public record class_2874(int minY, int height) {
}
