// Stand-in for Minecraft's Unit (intermediary class_3902): only named in signatures; the stand-in keeps nothing in it.
package net.minecraft;

public class class_3902 {
}
