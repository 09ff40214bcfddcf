package com.ralrivel.predicator.util;

import java.util.Optional;

import net.minecraft.class_3914;

/**
 * Gives access to the context a screen handler was opened with
 */
public interface ScreenHandlerContextProvider {
    Optional<class_3914> predicator$getHandlerContext();
}
