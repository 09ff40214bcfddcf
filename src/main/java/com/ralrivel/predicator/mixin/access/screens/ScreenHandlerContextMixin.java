/*
 * Makes every class_3914 a ScreenHandlerContextPosAccessor, so any context can be cast to it.
 */
package com.ralrivel.predicator.mixin.access.screens;

import com.ralrivel.predicator.util.ScreenHandlerContextPosAccessor;

import net.minecraft.class_3914;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_3914.class)
public interface ScreenHandlerContextMixin extends ScreenHandlerContextPosAccessor {}
