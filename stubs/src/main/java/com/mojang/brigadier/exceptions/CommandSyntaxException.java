// Stand-in for Brigadier's com.mojang.brigadier.exceptions.CommandSyntaxException: a readable parse/run error with its place in the input.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.StringReader;

public class CommandSyntaxException extends Exception {
    private final String input;
    private final int cursor;

    public CommandSyntaxException(String message, String input, int cursor) {
        super(message, null, false, false);
        this.input = input;
        this.cursor = cursor;
    }

    /** An error without a place in the input (e.g. "A player is required to run this command here"). */
    public CommandSyntaxException(String message) { this(message, null, -1); }

    public static CommandSyntaxException at(StringReader reader, String message) {
        return new CommandSyntaxException(message, reader.getString(), reader.getCursor());
    }

    public String getInput() { return input; }
    public int getCursor() { return cursor; }
}
