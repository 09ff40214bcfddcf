/*
 * Exposes class_4861's protected field_22481 through ScreenHandlerContextProvider; subclasses of
 * class_4861 inherit this method unless they override it.
 */
package com.ralrivel.predicator.mixin.access.screens;

import com.ralrivel.predicator.util.ScreenHandlerContextProvider;

import java.util.Optional;

import net.minecraft.class_3914;
import net.minecraft.class_4861;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_4861.class)
public abstract class ForgingScreenHandlerMixin implements ScreenHandlerContextProvider {
    @Shadow
    @Final
    protected class_3914 field_22481;

    @Override
    public Optional<class_3914> predicator$getHandlerContext() {
        // Optional.of never yields empty here; a null field throws instead.
        return Optional.of(this.field_22481);
    }
}
