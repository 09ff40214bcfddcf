// Stand-in for Minecraft's PersistentStateManager (intermediary class_26): only named in signatures; the stand-in keeps nothing in it.
package net.minecraft;

public class class_26 {
}
