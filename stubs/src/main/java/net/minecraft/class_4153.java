// Stand-in for Minecraft's PointOfInterestStorage (intermediary class_4153): only named in signatures; the stand-in keeps nothing in it.
package net.minecraft;

public class class_4153 {
}
