// Stand-in for Minecraft's BiomeAccess (intermediary class_4543): only named in signatures; the stand-in keeps nothing in it.
package net.minecraft;

public class class_4543 {
}
