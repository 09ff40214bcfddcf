/*
 * Wraps ContextChain.executeAll inside CommandDispatcher.execute(ParseResults), so command runs
 * that pass through it are gated. The wrapper builds a class_8567 parameter set from the command
 * source, the parsed command and its CommandContext, turns it into a class_47, and runs the chain
 * only if Predicator.checkCommandExecutionPredicates agrees. Because remap is false, the targets
 * use Brigadier's own names rather than game mappings.
 */
package com.ralrivel.predicator.mixin.actions;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.ResultConsumer;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.context.ContextChain;
import com.ralrivel.predicator.Predicator;
import com.ralrivel.predicator.predicate.TextCondition;

import java.util.Optional;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_47;
import net.minecraft.class_8567;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Hooks on command execution to check the command execution predicates
 */
@Mixin(value = CommandDispatcher.class, remap = false)
public abstract class CommandDispatcherMixin<S> {
    @WrapOperation(
            method = "execute(Lcom/mojang/brigadier/ParseResults;)I",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/mojang/brigadier/context/ContextChain;executeAll(Ljava/lang/Object;Lcom/mojang/brigadier/ResultConsumer;)I"
            )
    )
    private int predicator$commandRunHandlerWrapper(ContextChain<S> instance, S src, ResultConsumer<S> resultConsumer,
                                                    Operation<Integer> original,
                                                    @Local(argsOnly = true) ParseResults<S> parseResults,
                                                    @Local(name = "original") CommandContext<S> ctx) {


        // Assumes the dispatcher's source type S is class_2168; a source of another type fails
        // this cast with ClassCastException.
        class_2168 source = (class_2168) src;
        class_1799 itemStack = null;
        // The block position is built from the three coordinates of the source's method_9222()
        // position, which is also the origin parameter.
        class_2338 blockPos = class_2338.method_49637(source.method_9222().field_1352, source.method_9222().field_1351, source.method_9222().field_1350);
        // The command parameter is the name of the first parsed node, so get(0) requires at least
        // one parsed node; full_command is the whole input string.
        class_8567.class_8568 paramSetBuilder = new class_8567.class_8568(source.method_9225())
                .method_51874(class_181.field_24424, source.method_9222())
                .method_51874(TextCondition.command, parseResults.getContext().getNodes().get(0).getNode().getName())
                .method_51874(TextCondition.full_command, parseResults.getReader().getString())
                .method_51874(Predicator.command_context, ctx);
        // Sources without an entity leave itemStack null, and that null is passed on to the
        // predicate check.
        if (source.method_9228() != null) {
            class_1297 entity = source.method_9228();
            paramSetBuilder.method_51874(class_181.field_1226, entity);
            paramSetBuilder.method_51874(TextCondition.entity_name, entity.method_5476().getString());
            // Only class_1309 entities contribute a main-hand stack (class_1268.field_5808) as the
            // field_1229 parameter.
            if (entity instanceof class_1309) {
                class_1309 livingEntity = (class_1309) entity;
                itemStack = livingEntity.method_5998(class_1268.field_5808);
                paramSetBuilder.method_51874(class_181.field_1229, itemStack);
            }
        }

        // aggregate run condition
        class_8567 parameterSet = paramSetBuilder.method_51875(Predicator.contextType);
        class_47 context = new class_47.class_48(parameterSet).method_309(Optional.empty());

        if (Predicator.checkCommandExecutionPredicates(source.method_9211(), source.method_9225(), itemStack, blockPos, context)) {
            // On denial the chain never runs, so the result consumer is not called and execute
            // returns -1 instead of a command result.
            return original.call(instance, src, resultConsumer);
        } else return -1;
    }
}
