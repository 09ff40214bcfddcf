/*
 * Runs Predicator's predicates on the server before a player's chat message or typed command goes
 * through. Each wrapper gathers the handler's player, their position, name string, the item in the
 * field_5808 hand and, when one is found, an attacking player into a Predicator.contextType
 * parameter set. It then turns that set into a context and passes it to a Predicator check. The
 * wrapped vanilla step only takes effect when that check passes.
 */
package com.ralrivel.predicator.mixin.actions;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.mojang.brigadier.ParseResults;
import com.ralrivel.predicator.Predicator;
import com.ralrivel.predicator.predicate.TextCondition;

import java.util.Optional;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2797;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_47;
import net.minecraft.class_7635;
import net.minecraft.class_8567;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_3244.class)
public abstract class ServerPlayNetworkHandlerMixin {

    /**
     * The player this handler belongs to; both wrappers read every context value except the packet
     * and command data from it.
     */
    @Shadow public class_3222 field_14140;

    @WrapOperation(
            method = "method_12048",
            at = @At(value = "INVOKE", target = "Ljava/util/Optional;isPresent()Z")
    )
    private boolean predicator$chatHandlerWrapper(Optional<class_7635> instance, Operation<Boolean> original, class_2797 packet) {
        // The original presence check runs first. Predicates are only evaluated for a value that
        // is actually present.
        // Returning false sends the caller down its empty-Optional path, so a rejected message is
        // handled as if there was none.
        if (!original.call(instance)) return false;

        // The chat context holds the player's position, the player, their name as a plain string,
        // the held item, and the raw message text from the packet under TextCondition.message, so
        // text conditions can match on what was written.
        class_8567.class_8568 builder = new class_8567.class_8568(field_14140.method_51469())
                .method_51874(class_181.field_24424, field_14140.method_19538())
                .method_51874(class_181.field_1226, field_14140)
                .method_51874(TextCondition.entity_name, field_14140.method_5476().getString())
                .method_51874(class_181.field_1229, field_14140.method_5998(class_1268.field_5808))
                .method_51874(TextCondition.message, packet.comp_945());

        // The attacker entry is added only when method_49107 yields a class_1657; for any other
        // result, including null, the set simply lacks it.
        if (field_14140.method_49107() instanceof class_1657 attacker) builder.method_51874(class_181.field_1233, attacker);

        var parameterSet = builder.method_51875(Predicator.contextType);

        var context = new class_47.class_48(parameterSet).method_309(Optional.empty());

        // The check receives the server and the player along with the context, and its boolean is
        // returned in place of the presence result.
        return Predicator.checkChatPredicates(field_14140.method_5682(), field_14140, context);
    }

    @WrapOperation(
            method = "method_45010",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2170;method_9249(Lcom/mojang/brigadier/ParseResults;Ljava/lang/String;)V")
    )
    private void predicator$playerCommandHandlerWrapper(
            class_2170 instance, ParseResults<class_2168> parseResults, String command, Operation<Integer> original
    ) {
        // A command that parses to no node goes on unchecked, and the game answers it as unknown.
        if (parseResults.getContext().getNodes().isEmpty()) {
            original.call(instance, parseResults, command);
            return;
        }
        // Stack and world go into locals because the send check takes them as separate arguments
        // besides the context, and the builder reuses them.
        class_1799 stack = field_14140.method_5998(class_1268.field_5808);
        class_3218 world = field_14140.method_51469();

        // For a typed "give @s stone", TextCondition.command gets the first parsed node's name,
        // "give", and full_command gets the whole string. command_context holds the Brigadier
        // context built from that same string.
        class_8567.class_8568 builder = new class_8567.class_8568(world)
                .method_51874(class_181.field_24424, field_14140.method_19538())
                .method_51874(class_181.field_1226, field_14140)
                .method_51874(TextCondition.entity_name, field_14140.method_5476().getString())
                .method_51874(class_181.field_1229, stack)
                .method_51874(TextCondition.command, parseResults.getContext().getNodes().get(0).getNode().getName())
                .method_51874(TextCondition.full_command, command)
                .method_51874(Predicator.command_context, parseResults.getContext().build(command));

        if (field_14140.method_49107() instanceof class_1657 attacker) builder.method_51874(class_181.field_1233, attacker);
        var parameterSet = builder.method_51875(Predicator.contextType);

        var context = new class_47.class_48(parameterSet).method_309(Optional.empty());

        // When the check fails, the wrapped execute call is skipped entirely. The check also gets
        // the world, the held stack and the player's block position from method_24515.
        if (Predicator.checkCommandSendPredicates(field_14140.method_5682(), world, stack, field_14140.method_24515(), context))
            original.call(instance, parseResults, command);
    }
}
