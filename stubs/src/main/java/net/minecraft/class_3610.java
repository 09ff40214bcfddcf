// Stand-in for Minecraft's FluidState (intermediary class_3610): a fluid at a level.
package net.minecraft;

public record class_3610(class_3611 fluid, int level) {
    /** getFluid */
    public class_3611 method_15772() {
        return fluid;
    }

    /** getLevel */
    public int method_15761() {
        return level;
    }

    /** getHeight */
    public float method_20785() {
        return level / 9.0F;
    }

    /** isStill */
    public boolean method_15771() {
        return fluid.isStill();
    }

    /** getBlastResistance */
    public float method_15760() {
        return fluid.blastResistance();
    }

    @Override
    public String toString() {
        return class_7923.field_41173.method_10221(fluid) + "[level=" + level + "]";
    }
}
