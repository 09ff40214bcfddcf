// Stand-in for Minecraft's CachedBlockPosition (intermediary class_2694): a position in a matched pattern.
package net.minecraft;

public record class_2694(class_2338 pos) {
    /** getBlockPos */
    public class_2338 method_11683() {
        return pos;
    }
}
