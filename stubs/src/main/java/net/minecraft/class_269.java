// Stand-in for Minecraft's Scoreboard (intermediary class_269): only named in signatures; the stand-in keeps nothing in it.
package net.minecraft;

public class class_269 {
}
