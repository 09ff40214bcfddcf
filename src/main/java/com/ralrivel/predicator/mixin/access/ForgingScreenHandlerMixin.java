/*
 * Gives class_4861 an InventoryAccessor view that joins its shadowed field_22480 and field_22479
 * into one InventoryProxy.
 */
package com.ralrivel.predicator.mixin.access;

import com.ralrivel.predicator.util.InventoryAccessor;
import com.ralrivel.predicator.util.InventoryProxy;

import net.minecraft.class_1263;
import net.minecraft.class_1731;
import net.minecraft.class_4861;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_4861.class)
public abstract class ForgingScreenHandlerMixin implements InventoryAccessor{
    
    @Shadow @Final
    protected class_1263 field_22480;
    @Shadow @Final
    protected class_1731 field_22479;

    @Override
    public class_1263 predicator_getInventory() {
        // Builds a fresh proxy per call; the first argument is the class_1263 field itself and the
        // second is the class_1731 field.
        return new InventoryProxy(field_22480, field_22479);
    }
}
