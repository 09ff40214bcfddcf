// Stand-in for Minecraft's MathHelper (intermediary class_3532).
package net.minecraft;

public final class class_3532 {
    /** floorLog2: the exponent of the highest set bit */
    public static int method_15351(int value) {
        return 31 - Integer.numberOfLeadingZeros(value);
    }
}
