/*
 * Implements predicator$getTargetPos on the anonymous class class_3914$2 by returning its shadowed
 * class_2338 field_17306; targets names it as a string because an anonymous class has no class
 * literal.
 */
package com.ralrivel.predicator.mixin.access.screens;

import com.ralrivel.predicator.util.ScreenHandlerContextPosAccessor;

import java.util.Optional;

import net.minecraft.class_2338;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(targets = "net/minecraft/class_3914$2")
public abstract class ScreenHandlerContext$2Mixin implements ScreenHandlerContextPosAccessor {
    @Shadow
    @Final
    class_2338 field_17306;

    @Override
    public Optional<class_2338> predicator$getTargetPos() {
        return Optional.of(field_17306);
    }
}
