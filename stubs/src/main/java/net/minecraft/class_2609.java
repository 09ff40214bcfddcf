// Stand-in for Minecraft's AbstractFurnaceBlockEntity (intermediary class_2609): input, fuel and output slots; each fuel item cooks one item.
package net.minecraft;

import java.util.List;
import java.util.Optional;

import org.jetbrains.annotations.Nullable;

public abstract class class_2609 extends class_2586 implements class_1263 {
    protected final class_2371<class_1799> field_11984 = class_2371.method_10213(3, class_1799.field_8037);
    private final class_3956<? extends class_1874> recipeType;
    private int burnTime;

    protected class_2609(class_2591<?> type, class_2338 pos, class_2680 state, class_3956<? extends class_1874> recipeType) {
        super(type, pos, state);
        this.recipeType = recipeType;
    }

    @Override
    public int method_5439() {
        return field_11984.size();
    }

    @Override
    public class_1799 method_5438(int slot) {
        return field_11984.get(slot);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        field_11984.set(slot, stack);
    }

    /** tick: lights a fuel item when a recipe can start, then cooks the input into the output */
    public static void method_31651(class_1937 world, class_2338 pos, class_2680 state, class_2609 blockEntity) {
        class_1799 input = blockEntity.field_11984.get(0);
        class_1799 fuel = blockEntity.field_11984.get(1);
        if (input.method_7960() || (blockEntity.burnTime <= 0 && fuel.method_7960())) return;
        Optional<? extends class_8786<? extends class_1874>> match = world.method_8503().getRecipeManager()
                .method_8132(blockEntity.recipeType, class_9695.of(List.of(input)), world);
        class_8786<?> recipe = match.orElse(null);
        // Any non-empty fuel slot lights for one tick and the input cooks at once, where
        // Minecraft's furnace burns each fuel for its own time and takes many ticks per item.
        if (blockEntity.burnTime <= 0 && method_11192(world.method_30349(), recipe, blockEntity.field_11984, 64)) {
            fuel.method_7934(1);
            blockEntity.burnTime = 1;
        }
        if (blockEntity.burnTime > 0 && method_11192(world.method_30349(), recipe, blockEntity.field_11984, 64)) {
            class_1799 result = ((class_1860<?>) recipe.comp_1933()).method_8110(world.method_30349());
            class_1799 output = blockEntity.field_11984.get(2);
            if (output.method_7960()) blockEntity.field_11984.set(2, result.method_7972());
            else output.method_7933(result.method_7947());
            input.method_7934(1);
        }
        if (blockEntity.burnTime > 0) blockEntity.burnTime--;
    }

    /** canAcceptRecipeOutput: a recipe exists and its result fits in the output slot */
    protected static boolean method_11192(class_5455 registryManager, @Nullable class_8786<?> recipe, class_2371<class_1799> slots, int count) {
        if (recipe == null || slots.get(0).method_7960()) return false;
        class_1799 result = ((class_1860<?>) recipe.comp_1933()).method_8110(registryManager);
        class_1799 output = slots.get(2);
        // Only the item is compared, where Minecraft also requires matching components.
        return output.method_7960() || (output.method_7909() == result.method_7909() && output.method_7947() + result.method_7947() <= count);
    }
}
