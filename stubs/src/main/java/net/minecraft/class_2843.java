// Stand-in for Minecraft's UpgradeData (intermediary class_2843): only named in signatures; the stand-in keeps nothing in it.
package net.minecraft;

public class class_2843 {
}
