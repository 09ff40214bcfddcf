// Stand-in for Mojang's Brigadier command library (replacement written for this project): parses and runs commands.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.context.ContextChain;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.LinkedHashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, null);
    private final ResultConsumer<S> consumer = (context, success, result) -> { };

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /** Parses {@code command} (words separated by single spaces) against the registered tree. */
    public ParseResults<S> parse(String command, S source) {
        return parseNodes(root, new StringReader(command), new CommandContextBuilder<>(source));
    }

    /**
     * Tries the children of {@code node} at the cursor, literals first, in registration order. The first
     * branch that reads the whole input wins, else the one that got furthest; if none parses, the result
     * stays at the cursor with each failed argument's error.
     */
    private ParseResults<S> parseNodes(CommandNode<S> node, StringReader reader, CommandContextBuilder<S> context) {
        int start = reader.getCursor();
        Map<CommandNode<S>, CommandSyntaxException> errors = new LinkedHashMap<>();
        ParseResults<S> best = null;
        for (CommandNode<S> child : node.getChildren()) {
            reader.setCursor(start);
            CommandContextBuilder<S> ctx = context.copy();
            try {
                if (!child.parse(reader, ctx)) continue;
                if (reader.canRead() && reader.peek() != ' ')
                    throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data", reader);
            } catch (CommandSyntaxException e) {
                errors.put(child, e);
                continue;
            }
            ctx.withCommand(child.getCommand());
            ParseResults<S> result;
            if (reader.canRead(2)) {
                reader.skip();
                result = parseNodes(child, reader, ctx);
            } else {
                result = new ParseResults<>(ctx, new StringReader(reader), Map.of());
            }
            if (!result.getReader().canRead()) return result;
            if (best == null || result.getReader().getCursor() > best.getReader().getCursor()) best = result;
        }
        reader.setCursor(start);
        return best != null ? best : new ParseResults<>(context, new StringReader(reader), errors);
    }

    /**
     * Runs a parse: fails if input is left over (with the first argument error, if any) or no command
     * ends there; otherwise runs it, reports to the consumer and returns its result.
     */
    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        ImmutableStringReader reader = parse.getReader();
        if (reader.canRead()) {
            if (!parse.getExceptions().isEmpty()) throw parse.getExceptions().values().iterator().next();
            throw new CommandSyntaxException(parse.getContext().getNodes().isEmpty() ? "Unknown command"
                    : "Incorrect argument for command", reader);
        }
        CommandContext<S> original = parse.getContext().build(reader.getString());
        if (original.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command", reader);
        ContextChain<S> chain = new ContextChain<>(original);
        return chain.executeAll(original.getSource(), consumer);
    }
}
