// Stand-in for Mojang's Brigadier command library (replacement written for this project): parse/run failure.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.ImmutableStringReader;

/** Checked command error; when made from a reader, the message shows where in the input it failed. */
public class CommandSyntaxException extends Exception {
    private final String input;
    private final int cursor;

    public CommandSyntaxException(String message) {
        super(message);
        input = null;
        cursor = -1;
    }

    public CommandSyntaxException(String message, ImmutableStringReader reader) {
        super(message);
        input = reader.getString();
        cursor = reader.getCursor();
    }

    @Override
    public String getMessage() {
        if (input == null) return super.getMessage();
        int c = Math.min(cursor, input.length());
        return super.getMessage() + " at position " + c + ": " + (c > 10 ? "..." : "")
                + input.substring(Math.max(0, c - 10), c) + "<--[HERE]";
    }
}
