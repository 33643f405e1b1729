// Stand-in for Minecraft's net.minecraft.server.level.ServerPlayerGameMode: only what the dorbeno mod calls.
package net.minecraft.server.level;

import javax.annotation.Nullable;

import net.minecraft.world.level.GameType;

/** A server player's game mode (and the one before it). */
public class ServerPlayerGameMode {
    protected final ServerPlayer player;
    private GameType gameModeForPlayer = GameType.SURVIVAL;
    @Nullable private GameType previousGameModeForPlayer;

    public ServerPlayerGameMode(ServerPlayer player) { this.player = player; }

    public GameType m_9290_() { return gameModeForPlayer; }
    public GameType getGameModeForPlayer() { return m_9290_(); }
    @Nullable public GameType getPreviousGameModeForPlayer() { return previousGameModeForPlayer; }

    /** False when the player already has that mode. */
    public boolean changeGameModeForPlayer(GameType mode) {
        if (mode == gameModeForPlayer) return false;
        setGameModeForPlayer(mode, gameModeForPlayer);
        return true;
    }
    protected void setGameModeForPlayer(GameType mode, @Nullable GameType previous) {
        previousGameModeForPlayer = previous;
        gameModeForPlayer = mode;
        player.m_150110_().update(mode);
    }
}
