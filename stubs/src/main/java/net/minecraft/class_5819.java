// Stand-in for Minecraft's Random (intermediary class_5819): a seeded random source.
package net.minecraft;

import java.util.Random;

public class class_5819 {
    private final Random random;

    private class_5819(long seed) {
        this.random = new Random(seed);
    }

    /** Random.create() */
    public static class_5819 method_43047() {
        return new class_5819(System.nanoTime());
    }

}
