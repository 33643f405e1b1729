// Stand-in for Brigadier's com.mojang.brigadier.tree.LiteralCommandNode: a fixed word of a command.
package com.mojang.brigadier.tree;

import java.util.Map;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;

public class LiteralCommandNode<S> extends CommandNode<S> {
    private final String literal;

    public LiteralCommandNode(String literal, Command<S> command, Predicate<S> requirement) {
        super(command, requirement);
        this.literal = literal;
    }

    @Override public String getName() { return literal; }

    @Override
    public boolean parse(StringReader reader, Map<String, Object> arguments) {
        String in = reader.getString();
        int end = reader.getCursor() + literal.length();
        // A mismatch gives false here, while Brigadier's literal node throws a literal-incorrect
        // syntax error instead.
        if (!in.startsWith(literal, reader.getCursor()) || end < in.length() && in.charAt(end) != ' ') return false;
        reader.setCursor(end);
        return true;
    }
}
