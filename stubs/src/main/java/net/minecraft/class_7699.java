// Stand-in for Minecraft's FeatureSet (intermediary class_7699): only named in signatures; the stand-in keeps nothing in it.
package net.minecraft;

public class class_7699 {
}
