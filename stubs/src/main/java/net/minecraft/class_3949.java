// Stand-in for Minecraft's WorldGenerationProgressListener (intermediary class_3949): only named in signatures; the stand-in keeps nothing in it.
package net.minecraft;

public interface class_3949 {
}
