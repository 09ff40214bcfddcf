// Stand-in for Minecraft's LastSeenMessageList (intermediary class_7635): only named in signatures; the stand-in keeps nothing in it.
package net.minecraft;

public class class_7635 {
}
