// Stand-in for Mojang's Brigadier command library (replacement written for this project): runs a built context.
package com.mojang.brigadier.context;

import com.mojang.brigadier.ResultConsumer;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class ContextChain<S> {
    private final CommandContext<S> context;

    public ContextChain(CommandContext<S> context) {
        this.context = context;
    }

    /** Runs the command for {@code source}, tells the consumer the outcome and returns the result. */
    public int executeAll(S source, ResultConsumer<S> consumer) throws CommandSyntaxException {
        CommandContext<S> ctx = context.copyFor(source);
        try {
            int result = ctx.getCommand().run(ctx);
            consumer.onCommandComplete(ctx, true, result);
            return result;
        } catch (CommandSyntaxException e) {
            consumer.onCommandComplete(ctx, false, 0);
            throw e;
        }
    }
}
