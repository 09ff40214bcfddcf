/*
 * Records four of the arguments passed to a class_3218 constructor so later code can read them
 * back through ServerConstructorRetainer. The injection runs at the constructor's tail and copies
 * the worker executor, the class_32.class_5143 session, the class_5363 options and the class_3949
 * listener into unique fields. The other arguments, such as the server and the seed, are not kept.
 * Each getter returns its field as stored, so all four read null until the constructor has
 * finished.
 */
package com.ralrivel.predicator.mixin.access;

import com.ralrivel.predicator.util.ServerConstructorRetainer;

import java.util.List;
import java.util.concurrent.Executor;

import net.minecraft.class_1937;
import net.minecraft.class_32;
import net.minecraft.class_3218;
import net.minecraft.class_3949;
import net.minecraft.class_5268;
import net.minecraft.class_5304;
import net.minecraft.class_5321;
import net.minecraft.class_5363;
import net.minecraft.class_8565;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3218.class)
public abstract class ServerWorldMixin implements ServerConstructorRetainer{
    /**
     * The handler's parameters must match the targeted constructor's signature in order, ending
     * with CallbackInfo; if that signature changes, Mixin cannot apply this injection.
     */
    @Inject(method = "<init>", at = @At("TAIL"))
    private void predicator$retainConstructorParameters(
        MinecraftServer server,
        Executor workerExecutor,
        class_32.class_5143 session,
        class_5268 properties,
        class_5321<class_1937> worldKey,
        class_5363 dimensionOptions,
        class_3949 worldGenerationProgressListener,
        boolean debugWorld, long seed, List<class_5304> spawners, boolean shouldTickTime,
        class_8565 randomSequencesState, CallbackInfo ci) {
            // Only references are stored, so these objects stay shared with the world that
            // received them.
            this.predicator$executor = workerExecutor;
            this.predicator$session = session;
            this.predicator$dimensionOptions = dimensionOptions;
            this.predicator$worldGenerationProgressListener = worldGenerationProgressListener;
    }

    @Unique
    private Executor predicator$executor;
    @Unique
    private class_32.class_5143 predicator$session;
    @Unique
    private class_5363 predicator$dimensionOptions;
    @Unique
    private class_3949 predicator$worldGenerationProgressListener;

    @Override
    public Executor predicator$constructorExecutor() {
        return this.predicator$executor;
    }

    @Override
    public class_32.class_5143 predicator$constructorSession() {
        return this.predicator$session;
    }

    @Override
    public class_5363 predicator$constructorDimensionOptions() {
        return predicator$dimensionOptions;
    }

    @Override
    public class_3949 predicator$constructorWorldGenerationProgressListener() {
        return this.predicator$worldGenerationProgressListener;
    }
}
