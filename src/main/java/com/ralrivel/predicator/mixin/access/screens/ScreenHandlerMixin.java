/*
 * Implements ScreenHandlerContextProvider on class_1703 by reflectively finding a class_3914 field
 * and caching the outcome per instance.
 */
package com.ralrivel.predicator.mixin.access.screens;

import com.ralrivel.predicator.util.ScreenHandlerContextProvider;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Optional;

import net.minecraft.class_1703;
import net.minecraft.class_3914;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_1703.class)
public class ScreenHandlerMixin implements ScreenHandlerContextProvider {
    @Unique
    private Optional<class_3914> predicator$screenHandlerContext = null;

    @Override
    public Optional<class_3914> predicator$getHandlerContext() {
        if (predicator$screenHandlerContext != null) {
            return predicator$screenHandlerContext;
        }

        try {
            // getDeclaredFields returns only the runtime class's own fields, not inherited ones.
            Field[] fields = this.getClass().getDeclaredFields();

            for(Field field : fields) {
                // The type must equal class_3914 exactly, and the loop never breaks, so with
                // several matches the last in array order wins.
                if (field.getType().equals(class_3914.class) && !field.isSynthetic() && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    predicator$screenHandlerContext = Optional.ofNullable((class_3914) field.get(this));
                }
            }
            if (predicator$screenHandlerContext == null) {
                predicator$screenHandlerContext = Optional.empty();
            }
            return predicator$screenHandlerContext;
        } catch (IllegalAccessException e) {
            // This failure is not cached, so the next call scans again.
            return Optional.empty();
        }
    }
}
