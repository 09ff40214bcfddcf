// Stand-in for Minecraft's ChunkStatus (intermediary class_2806): the stand-in's chunks are always full.
package net.minecraft;

public class class_2806 {
    public static final class_2806 field_12803 = new class_2806();
}
