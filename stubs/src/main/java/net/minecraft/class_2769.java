// Stand-in for Minecraft's Property (intermediary class_2769): a named block state property with integer values.
package net.minecraft;

public class class_2769<T extends Comparable<T>> {
    private final String name;
    private final int min;
    private final int max;

    public class_2769(String name, int min, int max) {
        this.name = name;
        this.min = min;
        this.max = max;
    }

    /** getName */
    public String method_11899() {
        return name;
    }

    /** parse: null when the text is no value of this property */
    public Integer parse(String value) {
        try {
            int i = Integer.parseInt(value);
            return i >= min && i <= max ? i : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return name;
    }
}
