// Stand-in for Minecraft's RecipeBookCategory (intermediary class_5421): only named in signatures; the stand-in keeps nothing in it.
package net.minecraft;

public class class_5421 {
}
