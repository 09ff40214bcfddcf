// Stand-in for Minecraft's Fluid (intermediary class_3611): a fluid kind, still or flowing.
package net.minecraft;

public class class_3611 {
    private final boolean still;
    private final float blastResistance;
    private final class_3610 defaultState;

    public class_3611(boolean still, float blastResistance) {
        this.still = still;
        this.blastResistance = blastResistance;
        this.defaultState = new class_3610(this, blastResistance > 0 ? 8 : 0);
    }

    /** getDefaultState */
    public class_3610 method_15785() {
        return defaultState;
    }

    /** A state of this fluid at a level from 1 to 8. */
    public class_3610 atLevel(int level) {
        return new class_3610(this, level);
    }

    boolean isStill() {
        return still;
    }

    float blastResistance() {
        return blastResistance;
    }
}
