// Stand-in for Minecraft's PropertyDelegate (intermediary class_3913): only named in signatures; the stand-in keeps nothing in it.
package net.minecraft;

public interface class_3913 {
}
