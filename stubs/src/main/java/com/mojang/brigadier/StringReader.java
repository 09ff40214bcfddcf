// Stand-in for Mojang's Brigadier command library (replacement written for this project): cursor over a command string.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Function;
import java.util.function.IntPredicate;

/**
 * Moves a cursor over a command string and reads unquoted words, quoted strings with backslash
 * escapes, and whole or decimal numbers, putting the cursor back on a bad number or escape. Unlike
 * Brigadier's StringReader, this stub has no readBoolean, readLong, readFloat, readQuotedString or
 * expect methods.
 */
public class StringReader implements ImmutableStringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) {
        this.string = string;
    }

    public StringReader(StringReader other) {
        string = other.string;
        cursor = other.cursor;
    }

    @Override
    public String getString() {
        return string;
    }

    @Override
    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public boolean canRead(int length) {
        return cursor + length <= string.length();
    }

    @Override
    public boolean canRead() {
        return canRead(1);
    }

    @Override
    public char peek() {
        return string.charAt(cursor);
    }

    @Override
    public String getRemaining() {
        return string.substring(cursor);
    }

    public void skip() {
        cursor++;
    }

    private String readWhile(IntPredicate p) {
        int start = cursor;
        while (canRead() && p.test(peek())) skip();
        return string.substring(start, cursor);
    }

    /** Reads [0-9A-Za-z_.+-]*. */
    public String readUnquotedString() {
        return readWhile(c -> c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z'
                || c == '_' || c == '-' || c == '.' || c == '+');
    }

    /** Reads a "double" or 'single' quoted string (backslash escapes the quote and itself), else an unquoted one. */
    public String readString() throws CommandSyntaxException {
        if (!canRead() || peek() != '"' && peek() != '\'') return readUnquotedString();
        char quote = peek();
        skip();
        StringBuilder sb = new StringBuilder();
        boolean escaped = false;
        while (canRead()) {
            char c = string.charAt(cursor++);
            if (escaped) {
                if (c != quote && c != '\\') {
                    cursor--;
                    throw new CommandSyntaxException("Invalid escape sequence '" + c + "' in quoted string", this);
                }
                sb.append(c);
                escaped = false;
            } else if (c == '\\') escaped = true;
            else if (c == quote) return sb.toString();
            else sb.append(c);
        }
        throw new CommandSyntaxException("Unclosed quoted string", this);
    }

    private <T> T readNumber(String kind, Function<String, T> parser) throws CommandSyntaxException {
        int start = cursor;
        String s = readWhile(c -> c >= '0' && c <= '9' || c == '.' || c == '-');
        if (s.isEmpty()) throw new CommandSyntaxException("Expected " + kind, this);
        try {
            return parser.apply(s);
        } catch (NumberFormatException e) {
            cursor = start;
            throw new CommandSyntaxException("Invalid " + kind + " '" + s + "'", this);
        }
    }

    public int readInt() throws CommandSyntaxException {
        return readNumber("integer", Integer::parseInt);
    }

    public double readDouble() throws CommandSyntaxException {
        return readNumber("double", Double::parseDouble);
    }
}
