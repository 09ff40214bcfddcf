/*
 * Implements ScreenHandlerContextProvider on class_1718 by returning its shadowed final
 * field_17813 context.
 */
package com.ralrivel.predicator.mixin.access.screens;

import com.ralrivel.predicator.util.ScreenHandlerContextProvider;

import java.util.Optional;

import net.minecraft.class_1718;
import net.minecraft.class_3914;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_1718.class)
public abstract class EnchantmentScreenHandlerMixin implements ScreenHandlerContextProvider {

    @Shadow
    @Final
    private class_3914 field_7813;

    @Override
    public Optional<class_3914> predicator$getHandlerContext() {
        // A null field makes Optional.of throw rather than return Optional.empty(), so callers
        // always get a present value or an exception.
        return Optional.of(this.field_7813);
    }
}
