// Stand-in for Minecraft's net.minecraft.commands.Commands: only what the dorbeno mod calls.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;

/** The server's command tree and how a command line is run. */
public class Commands {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public CommandDispatcher<CommandSourceStack> m_82094_() { return dispatcher; }
    public CommandDispatcher<CommandSourceStack> getDispatcher() { return m_82094_(); }

    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) { return LiteralArgumentBuilder.literal(name); }
    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) { return m_82127_(name); }
    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }
    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) { return m_82129_(name, type); }

    /**
     * performPrefixedCommand: runs the line (a leading '/' is dropped) through the dispatcher; a syntax error's
     * message and its place go to the source as failures. Returns the command's result, 0 on failure.
     */
    public int m_230957_(CommandSourceStack source, String line) {
        String command = line.startsWith("/") ? line.substring(1) : line;
        try {
            return dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            // Minecraft sends getRawMessage() here. Brigadier's getMessage() also adds the
            // position and context.
            source.sendFailure(Component.literal(e.getMessage()));
            if (e.getInput() != null) { // the input from 10 characters before the error on, as the chat shows it
                int c = Math.min(e.getInput().length(), e.getCursor());
                source.sendFailure(Component.literal((c > 10 ? "..." : "") + e.getInput().substring(Math.max(0, c - 10)) + "<--[HERE]"));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            // Minecraft sends the translatable command.failed with the exception on hover, not a
            // fixed English literal.
            source.sendFailure(Component.literal("An unexpected error occurred trying to execute that command"));
        }
        return 0;
    }
    public int performPrefixedCommand(CommandSourceStack source, String line) { return m_230957_(source, line); }
}
