// Stand-in for Minecraft's ChunkSectionPos (intermediary class_4076): only named in signatures; the stand-in keeps nothing in it.
package net.minecraft;

public class class_4076 {
}
