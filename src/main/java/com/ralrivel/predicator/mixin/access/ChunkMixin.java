/*
 * Keeps the class_2378<class_1959> argument passed to a class_2791 constructor so later code can
 * read it back through ChunkConstructorRetainer. The injected callback runs as the constructor
 * returns and copies that one argument into a unique field. The getter just returns that field.
 */
package com.ralrivel.predicator.mixin.access;

import com.ralrivel.predicator.util.ChunkConstructorRetainer;

import net.minecraft.class_1923;
import net.minecraft.class_1959;
import net.minecraft.class_2378;
import net.minecraft.class_2791;
import net.minecraft.class_2826;
import net.minecraft.class_2843;
import net.minecraft.class_5539;
import net.minecraft.class_6749;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2791.class)
public class ChunkMixin implements ChunkConstructorRetainer{
    /**
     * The handler's parameters must match the targeted constructor's in order, ending with
     * CallbackInfo, or Mixin cannot apply it.
     */
    @Inject(method = "<init>", at = @At("RETURN"))
    private void predicator$retainConstructorParameters(class_1923 pos, class_2843 upgradeData,
            class_5539 heightLimitView, class_2378<class_1959> biomeRegistry,
            long inhabitedTime, class_2826[] sectionArray, class_6749 blendingData, CallbackInfo ci) {
        this.predicator$biomeRegistry = biomeRegistry;
    }

    @Unique
    private class_2378<class_1959> predicator$biomeRegistry;

    @Override
    public class_2378<class_1959> predicator$constructorBiomeRegistry() {
        return predicator$biomeRegistry;
    }


}
