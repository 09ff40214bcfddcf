// Stand-in for Minecraft's MapState (intermediary class_22): only named in signatures; the stand-in keeps nothing in it.
package net.minecraft;

public class class_22 {
}
