// Stand-in for Minecraft's TargetPredicate (intermediary class_4051): only named in signatures; the stand-in keeps nothing in it.
package net.minecraft;

public class class_4051 {
}
