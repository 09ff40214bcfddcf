// Stand-in for Mojang's Brigadier command library (replacement written for this project): command tree node.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.context.StringRange;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;

/** A literal word (type == null) or a named argument; children keep literals before arguments. */
public class CommandNode<S> {
    private final String name;
    private final ArgumentType<?> type;
    private final Command<S> command;
    private final List<CommandNode<S>> children = new ArrayList<>();

    public CommandNode(String name, ArgumentType<?> type, Command<S> command) {
        this.name = name;
        this.type = type;
        this.command = command;
    }

    public String getName() {
        return name;
    }

    public Command<S> getCommand() {
        return command;
    }

    public List<CommandNode<S>> getChildren() {
        return children;
    }

    public void addChild(CommandNode<S> child) {
        int literals = (int) children.stream().filter(c -> c.type == null).count();
        children.add(child.type == null ? literals : children.size(), child);
    }

    /**
     * Reads this node at the reader's cursor and records it (and an argument's value) in the builder.
     * Returns false if a literal does not match; throws if an argument fails to parse.
     */
    public boolean parse(StringReader reader, CommandContextBuilder<S> builder) throws CommandSyntaxException {
        int start = reader.getCursor();
        if (type == null) {
            String s = reader.getString();
            int end = start + name.length();
            if (!s.startsWith(name, start) || end < s.length() && s.charAt(end) != ' ') return false;
            reader.setCursor(end);
        } else {
            builder.withArgument(name, type.parse(reader));
        }
        builder.withNode(this, new StringRange(start, reader.getCursor()));
        return true;
    }
}
