// Stand-in for Mojang's Brigadier command library (replacement written for this project): a parsed command.
package com.mojang.brigadier.context;

import com.mojang.brigadier.Command;

import java.lang.invoke.MethodType;
import java.util.List;
import java.util.Map;

public class CommandContext<S> {
    private final S source;
    private final String input;
    /**
     * Maps each name to the plain parsed value, unlike Brigadier, whose context maps names to
     * ParsedArgument objects that also carry the input range and are unwrapped in getArgument.
     */
    private final Map<String, Object> arguments;
    private final Command<S> command;
    private final List<ParsedCommandNode<S>> nodes;

    public CommandContext(S source, String input, Map<String, Object> arguments, Command<S> command,
                          List<ParsedCommandNode<S>> nodes) {
        this.source = source;
        this.input = input;
        this.arguments = arguments;
        this.command = command;
        this.nodes = nodes;
    }

    /** Same command, run for another source. */
    public CommandContext<S> copyFor(S source) {
        return source == this.source ? this : new CommandContext<>(source, input, arguments, command, nodes);
    }

    public S getSource() {
        return source;
    }

    public String getInput() {
        return input;
    }

    public Command<S> getCommand() {
        return command;
    }

    public List<ParsedCommandNode<S>> getNodes() {
        return nodes;
    }

    /** The parsed value of argument {@code name}; primitive classes are matched by their wrapper. */
    @SuppressWarnings("unchecked")
    public <V> V getArgument(String name, Class<V> clazz) {
        Object value = arguments.get(name);
        if (value == null) throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
        if (!MethodType.methodType(clazz).wrap().returnType().isInstance(value))
            throw new IllegalArgumentException("Argument '" + name + "' is a " + value.getClass().getSimpleName() + ", not " + clazz);
        return (V) value;
    }
}
