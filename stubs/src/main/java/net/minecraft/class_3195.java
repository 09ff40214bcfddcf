// Stand-in for Minecraft's Structure (intermediary class_3195): a kind of structure; the stand-in generates none itself.
package net.minecraft;

public class class_3195 {
}
