// Stand-in for Brigadier's com.mojang.brigadier.CommandDispatcher: registers command trees, parses and runs command lines.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;

public class CommandDispatcher<S> {
    /**
     * Brigadier's root is a RootCommandNode; here it is an empty literal that every source may
     * use.
     */
    private final LiteralCommandNode<S> root = new LiteralCommandNode<>("", null, s -> true);

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public CommandNode<S> getRoot() { return root; }

    /** Parses the line (a leading '/' is dropped), picks the branch the source may use, runs its command. */
    public int execute(String input, S source) throws CommandSyntaxException {
        // Brigadier's own execute does not drop a leading slash.
        CommandContext<S> context = parse(input.startsWith("/") ? input.substring(1) : input, source);
        return context.getCommand().run(context);
    }

    /**
     * Brigadier's parse returns ParseResults and leaves errors for execute; this one throws at the
     * first failure.
     */
    public CommandContext<S> parse(String input, S source) throws CommandSyntaxException {
        return parseNodes(root, new StringReader(input), source, new LinkedHashMap<>());
    }

    private CommandContext<S> parseNodes(CommandNode<S> node, StringReader reader, S source, Map<String, Object> args)
            throws CommandSyntaxException {
        if (!reader.canRead()) {
            if (node.getCommand() == null) throw CommandSyntaxException.at(reader, "Unknown or incomplete command, see below for error");
            return new CommandContext<>(source, args, node.getCommand());
        }
        if (node != root) {
            if (reader.peek() != ' ') throw CommandSyntaxException.at(reader, "Expected whitespace to end one argument, but found trailing data");
            reader.skip();
        }
        int start = reader.getCursor();
        CommandSyntaxException best = null;
        List<CommandNode<S>> children = new ArrayList<>();
        for (CommandNode<S> c : node.getChildren()) if (c.canUse(source)) children.add(c instanceof LiteralCommandNode ? 0 : children.size(), c);
        for (CommandNode<S> child : children) {
            reader.setCursor(start);
            Map<String, Object> a = new LinkedHashMap<>(args);
            try {
                if (child.parse(reader, a)) return parseNodes(child, reader, source, a);
            } catch (CommandSyntaxException e) {
                if (best == null || e.getCursor() > best.getCursor()) best = e;
            }
        }
        if (best != null) throw best;
        reader.setCursor(start);
        throw CommandSyntaxException.at(reader, node == root ? "Unknown or incomplete command, see below for error" : "Incorrect argument for command");
    }
}
