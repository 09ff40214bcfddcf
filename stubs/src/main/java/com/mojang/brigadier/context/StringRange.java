// Stand-in for Mojang's Brigadier command library (replacement written for this project): [start, end) of the input.
package com.mojang.brigadier.context;

public record StringRange(int start, int end) {
    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
