// Stand-in for Minecraft's FluidBlock (intermediary class_2404): water or lava; level 0 is a source, 1 to 7 flow.
package net.minecraft;

public class class_2404 extends class_2248 {
    public static final class_2769<Integer> LEVEL = new class_2769<>("level", 0, 15);
    private final class_3611 still;
    private final class_3611 flowing;

    public class_2404(class_3611 still, class_3611 flowing) {
        super(LEVEL);
        this.still = still;
        this.flowing = flowing;
    }

    @Override
    protected class_3610 method_9545(class_2680 state) {
        int level = state.method_11654(LEVEL);
        return level == 0 ? still.method_15785() : flowing.atLevel(level >= 8 ? 8 : 8 - level);
    }
}
