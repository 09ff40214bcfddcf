// Stand-in for Minecraft's LootNumberProvider (intermediary class_5658): a number computed from a loot context.
package net.minecraft;

public interface class_5658 {
    /** nextFloat */
    float method_32454(class_47 context);

    /** nextInt */
    default int method_366(class_47 context) {
        return Math.round(method_32454(context));
    }

    /** getType */
    class_5657 method_365();
}
