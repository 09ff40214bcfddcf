// Stand-in for Minecraft's Profiler (intermediary class_3695): only named in signatures; the stand-in keeps nothing in it.
package net.minecraft;

public interface class_3695 {
}
