// Stand-in for Minecraft's LightingProvider (intermediary class_3568): only named in signatures; the stand-in keeps nothing in it.
package net.minecraft;

public class class_3568 {
}
