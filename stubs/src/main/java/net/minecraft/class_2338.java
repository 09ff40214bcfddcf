// Stand-in for Minecraft's BlockPos (intermediary class_2338).
package net.minecraft;

public class class_2338 extends class_2382 {
    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    /** ofFloored */
    public static class_2338 method_49637(double x, double y, double z) {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** toCenterPos */
    public class_243 method_46558() {
        return new class_243(method_10263() + 0.5, method_10264() + 0.5, method_10260() + 0.5);
    }

    /** add */
    public class_2338 method_10069(int dx, int dy, int dz) {
        // Always builds a new position, even for a zero offset, where Minecraft's BlockPos returns
        // itself.
        return new class_2338(method_10263() + dx, method_10264() + dy, method_10260() + dz);
    }

    /** up */
    public class_2338 method_10084() {
        return method_10069(0, 1, 0);
    }

    /** down */
    public class_2338 method_10074() {
        return method_10069(0, -1, 0);
    }
}
