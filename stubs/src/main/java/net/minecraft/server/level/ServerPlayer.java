// Stand-in for Minecraft's net.minecraft.server.level.ServerPlayer: only what the dorbeno mod calls.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import standin.Host;

/** A connected player on the server: game mode, op level (asked of the server), messages to its client. */
public class ServerPlayer extends Player {
    public final MinecraftServer server;
    /** gameMode (both spellings hold the same object) */
    public final ServerPlayerGameMode gameMode;
    public final ServerPlayerGameMode f_8941_;
    private boolean disconnected;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.server = server;
        this.gameMode = new ServerPlayerGameMode(this);
        this.f_8941_ = gameMode;
    }

    @Override public MinecraftServer getServer() { return server; }
    /** serverLevel */
    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }
    @Override public int getPermissionLevel() { return server.getProfilePermissions(getGameProfile()); }

    // game mode
    @Override public boolean isSpectator() { return gameMode.getGameModeForPlayer() == GameType.SPECTATOR; }
    @Override public boolean isCreative() { return gameMode.getGameModeForPlayer() == GameType.CREATIVE; }
    /** setGameMode: false if the player already had it. */
    public boolean m_143403_(GameType mode) { return setGameMode(mode); }
    public boolean setGameMode(GameType mode) {
        if (!gameMode.changeGameModeForPlayer(mode)) return false;
        if (mode == GameType.SPECTATOR) m_8127_();
        return true;
    }

    // messages: to the client the host plays, or logged for other players
    @Override public void sendSystemMessage(Component message) { sendSystemMessage(message, false); }
    public void sendSystemMessage(Component message, boolean overlay) {
        if (Host.isClient(this)) Host.clientMessage.accept(message, overlay);
        else Host.out("[to " + getGameProfile().getName() + "] " + message.getString());
    }
    @Override public void displayClientMessage(Component message, boolean actionBar) { sendSystemMessage(message, actionBar); }

    /** teleportTo(level, x, y, z, yRot, xRot) */
    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) { teleportTo(level, x, y, z, yRot, xRot); }
    public void teleportTo(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        m_8127_();
        if (level != m_9236_()) setLevel(level);
        moveTo(x, y, z, yRot, xRot);
    }

    // connection
    public void disconnect() { disconnected = true; }
    public boolean hasDisconnected() { return disconnected; }

    /** The death message goes to everyone once the death really happens (not cancelled). */
    @Override public void die(DamageSource source) {
        super.die(source);
        if (isDead()) server.getPlayerList().broadcastSystemMessage(m_21231_().m_19293_(), false);
    }

    /** Copies what survives a respawn from the old player object (everything when keepEverything). */
    public void restoreFrom(ServerPlayer old, boolean keepEverything) {
        setUUID(old.getUUID());
        getTags().addAll(old.getTags());
        gameMode.setGameModeForPlayer(old.gameMode.getGameModeForPlayer(), old.gameMode.getPreviousGameModeForPlayer());
        if (keepEverything) {
            m_150109_().replaceWith(old.m_150109_());
            m_21153_(old.m_21223_());
        }
    }

    @Override public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128359_("playerGameType", gameMode.getGameModeForPlayer().name());
    }
    @Override public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("playerGameType")) gameMode.setGameModeForPlayer(GameType.valueOf(tag.m_128461_("playerGameType")), null);
    }
}
