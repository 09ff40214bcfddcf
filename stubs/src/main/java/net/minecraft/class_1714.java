// Stand-in for Minecraft's CraftingScreenHandler (intermediary class_1714): a crafting table's 3x3 grid and result.
package net.minecraft;

import java.util.Optional;

import org.jetbrains.annotations.Nullable;

public class class_1714 extends class_1703 {
    private final class_8566 field_7801;
    private final class_1731 field_7800;
    private final class_3914 field_7799;
    private final class_1657 field_7803;

    public class_1714(int syncId, class_1661 playerInventory, class_3914 context) {
        super(class_3917.CRAFTING, syncId);
        this.field_7801 = new class_1715(this, 3, 3);
        this.field_7800 = new class_1731();
        this.field_7799 = context;
        this.field_7803 = playerInventory.field_7546;
    }

    /** The grid, for filling it. */
    public class_8566 grid() {
        return field_7801;
    }

    /** The result slot, for reading it. */
    public class_1731 result() {
        return field_7800;
    }

    /** updateResult: puts the grid's recipe result in the result slot when it may be crafted */
    protected static void method_17399(class_1703 handler, class_1937 world, class_1657 player, class_8566 craftingInventory,
                                       class_1731 resultInventory, @Nullable class_8786<?> recipe) {
        if (world.method_8608()) return;
        class_9695 input = craftingInventory.method_59961();
        class_3222 serverPlayerEntity = (class_3222) player;
        class_1799 itemStack = class_1799.field_8037;
        Optional<class_8786<class_1867>> optional = world.method_8503().getRecipeManager().method_8132(class_3956.CRAFTING, input, world);
        if (optional.isPresent()) {
            class_8786<class_1867> recipeEntry = optional.get();
            if (resultInventory.method_7665(world, serverPlayerEntity, recipeEntry)) {
                itemStack = recipeEntry.comp_1933().method_8116(input, world.method_30349());
            }
        }
        // Only the result slot is set here, while Minecraft also checks that the crafted item is
        // enabled and sends the player a slot update packet.
        resultInventory.method_5447(0, itemStack);
    }

    @Override
    public void method_7609(class_1263 inventory) {
        field_7799.method_17393((world, pos) -> {
            method_17399(this, world, field_7803, field_7801, field_7800, null);
            return true;
        });
    }
}
