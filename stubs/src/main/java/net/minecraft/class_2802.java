// Stand-in for Minecraft's ChunkManager (intermediary class_2802): only named in signatures; the stand-in keeps nothing in it.
package net.minecraft;

public class class_2802 {
}
