// Stand-in for Minecraft's net.minecraft.server.players.PlayerList: only what the dorbeno mod calls.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import standin.Host;

/**
 * The players on the server, their op levels, and their saved data (kept in the world save under
 * "playerdata/UUID", so a player who leaves and comes back, or a restart, keeps tags, game mode, position...).
 */
public class PlayerList {
    private final MinecraftServer server;
    private final Map<String, CompoundTag> worldSave;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Map<String, Integer> ops = new HashMap<>();

    public PlayerList(MinecraftServer server, Map<String, CompoundTag> worldSave) {
        this.server = server;
        this.worldSave = worldSave;
    }

    public List<ServerPlayer> m_11314_() { return Collections.unmodifiableList(players); }
    public List<ServerPlayer> getPlayers() { return m_11314_(); }
    /** getPlayerByName (case-insensitive) */
    @Nullable public ServerPlayer m_11255_(String name) {
        for (ServerPlayer p : players) if (p.getGameProfile().getName().equalsIgnoreCase(name)) return p;
        return null;
    }
    @Nullable public ServerPlayer getPlayerByName(String name) { return m_11255_(name); }
    @Nullable public ServerPlayer m_11259_(UUID id) {
        for (ServerPlayer p : players) if (p.m_20148_().equals(id)) return p;
        return null;
    }
    @Nullable public ServerPlayer getPlayer(UUID id) { return m_11259_(id); }

    // op levels, by player name
    public void setOpLevel(String name, int level) {
        if (level <= 0) ops.remove(name.toLowerCase(Locale.ROOT));
        else ops.put(name.toLowerCase(Locale.ROOT), level);
    }
    public int getOpLevel(String name) { return ops.getOrDefault(name.toLowerCase(Locale.ROOT), 0); }
    /** isOp */
    public boolean m_11303_(GameProfile profile) { return getOpLevel(profile.getName()) > 0; }
    public boolean isOp(GameProfile profile) { return m_11303_(profile); }

    /** A player joins: saved data back (or the world spawn), into its level, "joined" message, PlayerLoggedInEvent. */
    public void placeNewPlayer(ServerPlayer p) {
        CompoundTag saved = worldSave.get(dataKey(p));
        if (saved != null) p.load(saved);
        else {
            BlockPos spawn = p.m_284548_().m_220360_();
            p.moveTo(spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5, 0.0F, 0.0F);
        }
        players.add(p);
        p.m_284548_().m_7967_(p);
        broadcastSystemMessage(Component.literal(p.getGameProfile().getName() + " joined the game"), false);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(p));
    }

    /** A player leaves: PlayerLoggedOutEvent, data saved, out of the level and the list, "left" message. */
    public void m_11286_(ServerPlayer p) {
        if (!players.contains(p)) return;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(p));
        save(p);
        p.m_284548_().removeEntity(p);
        players.remove(p);
        p.disconnect();
        broadcastSystemMessage(Component.literal(p.getGameProfile().getName() + " left the game"), false);
    }
    public void remove(ServerPlayer p) { m_11286_(p); }
    public void m_11302_() { for (ServerPlayer p : new ArrayList<>(players)) m_11286_(p); }
    public void removeAll() { m_11302_(); }
    public void saveAll() { for (ServerPlayer p : players) save(p); }

    /**
     * respawn: a new player object for the same profile takes the old one's place (what survives is copied by
     * restoreFrom), at the world spawn; PlayerRespawnEvent; the client follows the new object.
     */
    public ServerPlayer m_11236_(ServerPlayer old, boolean keepEverything) {
        ServerLevel level = server.m_129783_();
        ServerPlayer p = new ServerPlayer(server, level, old.getGameProfile());
        p.restoreFrom(old, keepEverything);
        BlockPos spawn = level.m_220360_();
        p.moveTo(spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5, 0.0F, 0.0F);
        old.m_284548_().removeEntity(old);
        old.discard();
        players.set(players.indexOf(old), p);
        level.m_7967_(p);
        if (Host.clientPlayer == old) Host.clientPlayer = p;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(p, keepEverything));
        return p;
    }
    public ServerPlayer respawn(ServerPlayer old, boolean keepEverything) { return m_11236_(old, keepEverything); }

    /** broadcastSystemMessage: to every player, in chat or (overlay) on the action bar. */
    public void m_240416_(Component message, boolean overlay) {
        for (ServerPlayer p : new ArrayList<>(players)) p.sendSystemMessage(message, overlay);
    }
    public void broadcastSystemMessage(Component message, boolean overlay) { m_240416_(message, overlay); }

    private void save(ServerPlayer p) { worldSave.put(dataKey(p), p.saveWithoutId(new CompoundTag())); }
    private static String dataKey(ServerPlayer p) { return "playerdata/" + p.m_20148_(); }
}
