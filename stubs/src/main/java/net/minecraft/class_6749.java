// Stand-in for Minecraft's BlendingData (intermediary class_6749): only named in signatures; the stand-in keeps nothing in it.
package net.minecraft;

public class class_6749 {
}
