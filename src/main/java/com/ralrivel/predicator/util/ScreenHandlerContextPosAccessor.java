package com.ralrivel.predicator.util;

import java.util.Optional;

import net.minecraft.class_2338;

/**
 * Gives access to the block position of a screen handler context. Contexts without a position
 * answer empty.
 */
public interface ScreenHandlerContextPosAccessor {
    default Optional<class_2338> predicator$getTargetPos() {
        return Optional.empty();
    }
}
