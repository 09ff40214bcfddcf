// Stand-in for Minecraft's RandomSequencesState (intermediary class_8565): only named in signatures; the stand-in keeps nothing in it.
package net.minecraft;

public class class_8565 {
}
