// Stand-in for Minecraft's net.minecraft.commands.arguments.EntityArgument: only what the dorbeno mod calls.
package net.minecraft.commands.arguments;

import java.util.Collection;
import java.util.List;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.server.level.ServerPlayer;

/** A player argument: a name, @a, @s, @p or @r (players only). */
public class EntityArgument implements ArgumentType<EntitySelector> {
    private final boolean single;

    private EntityArgument(boolean single) { this.single = single; }

    public static EntityArgument players() { return new EntityArgument(false); }

    @Override public EntitySelector parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        if (reader.canRead() && reader.peek() == '@') {
            reader.skip();
            if (!reader.canRead()) throw CommandSyntaxException.at(reader, "Missing selector type");
            char c = reader.peek();
            reader.skip();
            if (c == 'e') {
                reader.setCursor(start);
                throw CommandSyntaxException.at(reader, "Only players may be affected by this command, but the provided selector includes entities");
            }
            if ("aspr".indexOf(c) < 0) {
                reader.setCursor(start);
                throw CommandSyntaxException.at(reader, "Unknown selector type '@" + c + "'");
            }
            if (single && c == 'a') {
                reader.setCursor(start);
                throw CommandSyntaxException.at(reader, "Only one entity is allowed, but the provided selector allows more than one");
            }
            // Bracketed options after the selector letter, such as "@a[limit=1]", are left unread
            // here. Minecraft's selector parser reads and applies them.
            return new EntitySelector(c, null);
        }
        String name = reader.readUnquotedString();
        if (name.isEmpty()) throw CommandSyntaxException.at(reader, "Invalid name or UUID");
        return new EntitySelector((char) 0, name);
    }

    /** getPlayers: the selected players; none -> "No player was found". */
    public static Collection<ServerPlayer> getPlayers(CommandContext<CommandSourceStack> ctx, String name) throws CommandSyntaxException {
        List<ServerPlayer> found = ctx.getArgument(name, EntitySelector.class).m_121166_(ctx.getSource());
        if (found.isEmpty()) throw new CommandSyntaxException("No player was found");
        return found;
    }
}
