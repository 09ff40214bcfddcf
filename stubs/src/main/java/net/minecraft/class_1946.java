// Stand-in for Minecraft's PortalForcer (intermediary class_1946): only named in signatures; the stand-in keeps nothing in it.
package net.minecraft;

public class class_1946 {
}
