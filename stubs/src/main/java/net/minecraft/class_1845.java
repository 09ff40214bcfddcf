// Stand-in for Minecraft's BrewingRecipeRegistry (intermediary class_1845): only named in signatures; the stand-in keeps nothing in it.
package net.minecraft;

public class class_1845 {
}
