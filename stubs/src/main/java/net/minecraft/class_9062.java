// Stand-in for Minecraft's ItemActionResult (intermediary class_9062): the outcome of using an item on a block.
package net.minecraft;

public enum class_9062 {
    field_47728, field_47729, field_47731, field_47732, field_47733;

    /** toActionResult */
    public class_1269 method_55645() {
        return switch (this) {
            case field_47728 -> class_1269.field_5812;
            case field_47729 -> class_1269.field_21466;
            case field_47731, field_47732 -> class_1269.field_5811;
            case field_47733 -> class_1269.field_5814;
        };
    }
}
