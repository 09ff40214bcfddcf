// Stand-in for Minecraft's Biome (intermediary class_1959): a biome; the stand-in keeps no climate.
package net.minecraft;

public class class_1959 {
}
