// Stand-in for Minecraft's net.minecraft.commands.CommandSourceStack: only what the dorbeno mod calls.
package net.minecraft.commands;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/** Who runs a command: where, with which op level, and where its feedback goes. */
public class CommandSourceStack implements SharedSuggestionProvider {
    private final CommandSource source;
    private final Vec3 position;
    private final ServerLevel level;
    private final int permissionLevel;
    private final String textName;
    private final MinecraftServer server;
    @Nullable private final Entity entity;

    /**
     * The display name is accepted but not stored in this stub, unlike Minecraft's source stack,
     * which keeps it.
     */
    public CommandSourceStack(CommandSource source, Vec3 position, ServerLevel level, int permissionLevel, String textName,
                              Component displayName, MinecraftServer server, @Nullable Entity entity) {
        this.source = source; this.position = position; this.level = level; this.permissionLevel = permissionLevel;
        this.textName = textName; this.server = server; this.entity = entity;
    }

    /** The source of a player's chat commands: at the player, with its op level, feedback to its chat. */
    public static CommandSourceStack forPlayer(ServerPlayer p) {
        return new CommandSourceStack(p::sendSystemMessage, p.position(), p.m_284548_(),
                p.getServer().getProfilePermissions(p.getGameProfile()), p.getGameProfile().getName(), p.getName(), p.getServer(), p);
    }

    @Override public boolean m_6761_(int level) { return permissionLevel >= level; }
    @Override public boolean hasPermission(int level) { return m_6761_(level); }
    public MinecraftServer m_81377_() { return server; }
    public MinecraftServer getServer() { return m_81377_(); }
    public ServerLevel m_81372_() { return level; }
    public ServerLevel getLevel() { return m_81372_(); }
    public Vec3 m_81371_() { return position; }
    public Vec3 getPosition() { return m_81371_(); }
    @Nullable public Entity m_81373_() { return entity; }
    @Nullable public Entity getEntity() { return m_81373_(); }

    /** getPlayerOrException */
    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer p) return p;
        throw new CommandSyntaxException("A player is required to run this command here");
    }
    public ServerPlayer getPlayerOrException() throws CommandSyntaxException { return m_81375_(); }

    /** sendSuccess: to the source; with broadcastToOps, also "[name: message]" to the other op players. */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        Component c = message.get();
        if (source.acceptsSuccess()) source.sendSystemMessage(c);
        // The broadcast is a plain literal "[name: message]" built from the text name, and no game
        // rule is checked. Minecraft sends a grey italic translated admin message naming the
        // display name, and it honours the sendCommandFeedback rule.
        if (broadcastToOps)
            for (ServerPlayer p : server.getPlayerList().getPlayers())
                if (p != entity && server.getPlayerList().isOp(p.getGameProfile()))
                    p.sendSystemMessage(Component.literal("[" + textName + ": " + c.getString() + "]"));
    }
    public void sendSuccess(Supplier<Component> message, boolean broadcastToOps) { m_288197_(message, broadcastToOps); }
    /** sendFailure */
    public void m_81352_(Component message) { if (source.acceptsFailure()) source.sendSystemMessage(message); }
    public void sendFailure(Component message) { m_81352_(message); }
}
