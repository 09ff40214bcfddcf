// Stand-in for Minecraft's BlockPattern (intermediary class_2700): rows of block tests, matched upright along the x or z axis.
package net.minecraft;

import java.util.function.Predicate;

import org.jetbrains.annotations.Nullable;

public class class_2700 {
    private final Predicate<class_2680>[][] rows;

    @SafeVarargs
    public class_2700(Predicate<class_2680>[]... rows) {
        this.rows = rows;
    }

    /** searchAround: a match that holds pos, or null */
    @Nullable
    public class_2702 method_11708(class_1937 world, class_2338 pos) {
        int width = rows[0].length;
        for (int[] axis : new int[][]{{1, 0}, {0, 1}}) {
            for (int row = 0; row < rows.length; row++) {
                for (int col = 0; col < width; col++) {
                    class_2338 origin = pos.method_10069(-col * axis[0], row, -col * axis[1]);
                    class_2702 result = new class_2702(origin, axis);
                    if (matches(world, result)) return result;
                }
            }
        }
        return null;
    }

    private boolean matches(class_1937 world, class_2702 result) {
        for (int row = 0; row < rows.length; row++) {
            for (int col = 0; col < rows[row].length; col++) {
                if (!rows[row][col].test(world.method_8320(result.method_11717(col, row, 0).method_11683()))) return false;
            }
        }
        return true;
    }

    /** BlockPattern.Result: where a pattern matched; its top row starts at the origin */
    public static class class_2702 {
        private final class_2338 origin;
        private final int[] axis;

        class_2702(class_2338 origin, int[] axis) {
            this.origin = origin;
            this.axis = axis;
        }

        /** translate: the cell at a column, a row down and a depth */
        public class_2694 method_11717(int column, int row, int depth) {
            return new class_2694(origin.method_10069(column * axis[0] + depth * axis[1], -row, column * axis[1] + depth * axis[0]));
        }
    }
}
