/*
 * Implements ScreenHandlerContextProvider on class_3971 by returning its shadowed final
 * field_17630 context.
 */
package com.ralrivel.predicator.mixin.access.screens;

import com.ralrivel.predicator.util.ScreenHandlerContextProvider;

import java.util.Optional;

import net.minecraft.class_3914;
import net.minecraft.class_3971;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_3971.class)
public abstract class StonecutterScreenHandlerMixin implements ScreenHandlerContextProvider {

    @Shadow
    @Final
    private class_3914 field_17630;

    @Override
    public Optional<class_3914> predicator$getHandlerContext() {
        // Optional.of throws on a null field, so callers never see an empty result from this
        // override.
        return Optional.of(this.field_17630);
    }

}
