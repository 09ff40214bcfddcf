// Stand-in for Minecraft's Raid (intermediary class_3765): only named in signatures; the stand-in keeps nothing in it.
package net.minecraft;

public class class_3765 {
}
