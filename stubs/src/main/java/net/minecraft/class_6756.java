// Stand-in for Minecraft's QueryableTickScheduler (intermediary class_6756): only named in signatures; the stand-in keeps nothing in it.
package net.minecraft;

public interface class_6756 {
}
