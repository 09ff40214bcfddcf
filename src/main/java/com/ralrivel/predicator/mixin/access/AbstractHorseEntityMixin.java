/*
 * Lets code holding an InventoryAccessor read the shadowed field_6962 of a class_1496 instance.
 */
package com.ralrivel.predicator.mixin.access;

import com.ralrivel.predicator.util.InventoryAccessor;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1496;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_1496.class)
public abstract class AbstractHorseEntityMixin implements InventoryAccessor{
    @Shadow
    protected class_1277 field_6962;

    @Override
    public class_1263 predicator_getInventory() {
        // Hands back the live field reference, so callers see and change the same container.
        return field_6962;
    }
}
