// Stand-in for Minecraft's LocalDifficulty (intermediary class_1266): only named in signatures; the stand-in keeps nothing in it.
package net.minecraft;

public class class_1266 {
}
