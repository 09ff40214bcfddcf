// Stand-in for Minecraft's TickManager (intermediary class_9315): only named in signatures; the stand-in keeps nothing in it.
package net.minecraft;

public class class_9315 {
}
