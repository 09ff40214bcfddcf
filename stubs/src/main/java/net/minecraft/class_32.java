// Stand-in for Minecraft's LevelStorage (intermediary class_32): only its session is handed to worlds.
package net.minecraft;

public class class_32 {
    /** LevelStorage.Session: the save a world belongs to; the stand-in saves nothing. */
    public static class class_5143 {
    }
}
