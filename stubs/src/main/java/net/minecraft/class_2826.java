// Stand-in for Minecraft's ChunkSection (intermediary class_2826): the block states of a 16x16x16 cube.
package net.minecraft;

/**
 * Holds block states only, without the biomes Minecraft's sections also store.
 */
public class class_2826 {
    private class_2680[] states;

    public class_2680 get(int x, int y, int z) {
        class_2680 state = states == null ? null : states[index(x, y, z)];
        return state == null ? class_2246.AIR.method_9564() : state;
    }

    public class_2680 set(int x, int y, int z, class_2680 state) {
        class_2680 old = get(x, y, z);
        if (states == null) states = new class_2680[4096];
        states[index(x, y, z)] = state;
        return old;
    }

    private static int index(int x, int y, int z) {
        return (y & 15) << 8 | (z & 15) << 4 | x & 15;
    }
}
