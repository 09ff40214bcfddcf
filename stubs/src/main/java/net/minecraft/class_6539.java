// Stand-in for Minecraft's ColorResolver (intermediary class_6539): only named in signatures; the stand-in keeps nothing in it.
package net.minecraft;

public interface class_6539 {
}
