// Stand-in for Minecraft's BlockItem (intermediary class_1747): places its block against the side used.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block) {
        this.block = block;
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        if (!world.method_8320(pos).method_26215()) pos = offset(pos, context.method_8038());
        if (!world.method_8320(pos).method_26215()) return class_1269.field_5814;
        class_2680 state = block.method_9564();
        world.method_8501(pos, state);
        block.method_9567(world, pos, state, context.method_8036(), context.method_8041());
        // One item is always taken, unlike Minecraft, which leaves the stack whole for creative
        // players.
        context.method_8041().method_7934(1);
        return class_1269.field_5812;
    }

    static class_2338 offset(class_2338 pos, class_2350 side) {
        return switch (side) {
            case field_11033 -> pos.method_10074();
            case field_11036 -> pos.method_10084();
            case field_11043 -> pos.method_10069(0, 0, -1);
            case field_11035 -> pos.method_10069(0, 0, 1);
            case field_11039 -> pos.method_10069(-1, 0, 0);
            case field_11034 -> pos.method_10069(1, 0, 0);
        };
    }
}
