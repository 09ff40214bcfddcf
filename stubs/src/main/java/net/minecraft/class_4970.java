// Stand-in for Minecraft's AbstractBlock (intermediary class_4970): the behaviour every block shares.
package net.minecraft;

public abstract class class_4970 {
    /** onUse: a block without its own use does nothing */
    public class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        return class_1269.field_5811;
    }

    /** onUseWithItem: a block without its own item use hands over to onUse */
    public class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        return class_9062.field_47731;
    }

    /** getFluidState */
    protected class_3610 method_9545(class_2680 state) {
        return class_3612.EMPTY.method_15785();
    }
}
