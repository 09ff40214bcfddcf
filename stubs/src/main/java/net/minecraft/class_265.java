// Stand-in for Minecraft's VoxelShape (intermediary class_265): only named in signatures; the stand-in keeps nothing in it.
package net.minecraft;

public class class_265 {
}
