// Stand-in for Minecraft's CommandManager (intermediary class_2170): the server's commands.
package net.minecraft;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Function;

import net.minecraft.server.Console;
import net.minecraft.server.MinecraftServer;

public class class_2170 {
    /** A word of any characters but spaces: ids, names, slots. */
    private static final ArgumentType<String> TOKEN = reader -> {
        int start = reader.getCursor();
        while (reader.canRead() && reader.peek() != ' ') reader.skip();
        if (reader.getCursor() == start) throw new CommandSyntaxException("Expected a word", reader);
        return reader.getString().substring(start, reader.getCursor());
    };
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    /**
     * Arguments here are plain words where Minecraft uses entity selectors, block states and item
     * arguments, and some commands take extra trailing words, such as dimension or slot, that
     * Minecraft's commands lack.
     */
    public class_2170() {
        dispatcher.register(method_9247("reload").executes(c -> {
            int count = server(c).reloadResources();
            server(c).feedback("Reloaded the data pack: " + count + " predicates");
            return count;
        }));
        // Minecraft builds one literal per rule with a typed value argument; here any word is
        // taken and looked up by name, so an unknown rule gives feedback rather than a syntax
        // error.
        dispatcher.register(method_9247("gamerule").then(method_9244("rule", TOKEN).executes(c -> gamerule(c, null))
                .then(method_9244("value", TOKEN).executes(c -> gamerule(c, StringArgumentType.getString(c, "value"))))));
        dispatcher.register(method_9247("say").then(method_9244("message", StringArgumentType.greedyString()).executes(c -> {
            server(c).method_3760().broadcast("[" + c.getSource() + "] " + StringArgumentType.getString(c, "message"));
            return 1;
        })));
        dispatcher.register(method_9247("setblock").then(position(true,
                z -> z.then(optional(method_9244("block", TOKEN), Console::setBlock, "dimension")))));
        dispatcher.register(method_9247("summon").then(method_9244("entity", TOKEN).then(position(false,
                z -> optional(z, Console::summon, "name", "dimension")))));
        dispatcher.register(method_9247("give").then(method_9244("target", TOKEN).then(
                optional(method_9244("item", TOKEN), Console::give, "count", "slot"))));
        dispatcher.register(method_9247("tp").then(method_9244("target", TOKEN).then(position(false,
                z -> optional(z, Console::teleport, "dimension")))));
        dispatcher.register(method_9247("place").then(method_9247("structure").then(method_9244("structure", TOKEN).then(position(true,
                z -> optional(z, Console::placeStructure, "dimension"))))));
    }

    private static MinecraftServer server(CommandContext<class_2168> c) {
        return c.getSource().method_9211();
    }

    private static int gamerule(CommandContext<class_2168> c, String value) {
        String name = StringArgumentType.getString(c, "rule");
        class_1928.class_4315<?> rule = server(c).method_3767().all().get(new class_1928.class_4313<>(name, null));
        if (rule == null) {
            server(c).feedback("Unknown game rule " + name);
            return 0;
        }
        try {
            if (value != null) rule.parse(value);
        } catch (IllegalArgumentException e) {
            server(c).feedback("Invalid value " + value + " for game rule " + name);
            return 0;
        }
        server(c).feedback("Gamerule " + name + (value != null ? " is now set to: " : " is currently set to: ") + rule.method_20779());
        return 1;
    }

    /** The x, y and z arguments; what follows y is z as the given function extends it. */
    private static ArgumentBuilder<class_2168, ?> position(boolean integer,
            Function<RequiredArgumentBuilder<class_2168, ?>, ArgumentBuilder<class_2168, ?>> z) {
        ArgumentType<?> type = integer ? IntegerArgumentType.integer() : DoubleArgumentType.doubleArg();
        return method_9244("x", type).then(method_9244("y", type).then(z.apply(method_9244("z", type))));
    }

    /** The argument runs the command, and so does each of the optional words that may follow it, in order. */
    private static ArgumentBuilder<class_2168, ?> optional(ArgumentBuilder<class_2168, ?> argument, Command<class_2168> command, String... words) {
        ArgumentBuilder<class_2168, ?> tail = null;
        for (int i = words.length - 1; i >= 0; i--) {
            ArgumentBuilder<class_2168, ?> word = method_9244(words[i], TOKEN).executes(command);
            tail = tail == null ? word : word.then(tail);
        }
        argument.executes(command);
        return tail == null ? argument : argument.then(tail);
    }

    /** literal */
    public static LiteralArgumentBuilder<class_2168> method_9247(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    /** argument */
    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    /** getDispatcher */
    public CommandDispatcher<class_2168> method_9235() {
        return dispatcher;
    }

    /** execute: runs a parsed command; a syntax error goes to the source as feedback */
    public void method_9249(ParseResults<class_2168> parseResults, String command) {
        // Only CommandSyntaxException is caught here; Minecraft's execute also catches other
        // exceptions and reports the command as failed, whereas here they reach the caller.
        try {
            dispatcher.execute(parseResults);
        } catch (CommandSyntaxException e) {
            parseResults.getContext().getSource().method_9211().feedback(e.getMessage());
        }
    }
}
