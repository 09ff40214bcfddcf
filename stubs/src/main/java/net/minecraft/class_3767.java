// Stand-in for Minecraft's RaidManager (intermediary class_3767): only named in signatures; the stand-in keeps nothing in it.
package net.minecraft;

public class class_3767 {
}
