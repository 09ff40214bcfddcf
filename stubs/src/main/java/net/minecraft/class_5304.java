// Stand-in for Minecraft's SpecialSpawner (intermediary class_5304): only named in signatures; the stand-in keeps nothing in it.
package net.minecraft;

public interface class_5304 {
}
