// Stand-in for Minecraft's net.minecraft.server.MinecraftServer: only what the dorbeno mod calls.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import javax.annotation.Nullable;

import com.mojang.authlib.GameProfile;

import net.minecraft.commands.Commands;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import standin.Host;

/**
 * The integrated server: one overworld, the players, the commands, a task queue and the tick count.
 * The world save (name -> tag: SavedData and player data) lives in WORLD_SAVES under the world's name,
 * so stopping and starting a server on the same world reads it back.
 */
public class MinecraftServer implements Executor {
    public static final Map<String, Map<String, CompoundTag>> WORLD_SAVES = new HashMap<>();

    private final Map<String, CompoundTag> worldSave;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList;
    private final Commands commands = new Commands();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private int tickCount;
    private boolean running;

    public MinecraftServer(String worldName) {
        this.worldSave = WORLD_SAVES.computeIfAbsent(worldName, k -> new LinkedHashMap<>());
        levels.put(Level.f_46428_, new ServerLevel(this, Level.f_46428_, worldSave));
        this.playerList = new PlayerList(this, worldSave);
    }

    /** Starts: becomes Host.server and posts RegisterCommandsEvent with its dispatcher. */
    public void start() {
        running = true;
        Host.server = this;
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.m_82094_()));
    }

    /** Stops: ServerStoppingEvent, players leave (their data saved), SavedData written to the world save. */
    public void stop() {
        if (!running) return;
        MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent(this));
        playerList.removeAll();
        saveAll();
        running = false;
        tasks.clear();
        if (Host.server == this) Host.server = null;
    }

    /** Writes the players' data and every level's dirty SavedData into the world save. */
    public void saveAll() {
        playerList.saveAll();
        for (ServerLevel l : levels.values()) { l.m_8895_().m_78151_(); l.saveTimes(); }
    }

    /**
     * One tick: ServerTickEvent START, the queued tasks, each level (time, entities, block entities),
     * each player between PlayerTickEvent START and END, an autosave every 6000 ticks, ServerTickEvent END.
     */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        for (int n = tasks.size(); n > 0; n--) {
            Runnable r = tasks.poll();
            if (r != null) r.run();
        }
        tickCount++;
        for (ServerLevel l : levels.values()) l.tick();
        for (ServerPlayer p : new ArrayList<>(playerList.getPlayers())) {
            if (p.isRemoved() || !playerList.getPlayers().contains(p)) continue;
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, p));
            p.f_19797_++;
            p.m_8119_();
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p));
        }
        if (tickCount % 6000 == 0) saveAll();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }

    /** execute: the task runs at the start of the next tick. */
    @Override public void execute(Runnable task) { tasks.add(task); }

    public boolean m_130010_() { return running; }
    public int m_129921_() { return tickCount; }
    public int getTickCount() { return m_129921_(); }
    public ServerLevel m_129783_() { return levels.get(Level.f_46428_); }
    public ServerLevel overworld() { return m_129783_(); }
    /** getLevel: null for a dimension this server doesn't have. */
    @Nullable public ServerLevel m_129880_(ResourceKey<Level> dimension) {
        for (Map.Entry<ResourceKey<Level>, ServerLevel> e : levels.entrySet())
            if (e.getKey().location().equals(dimension.location())) return e.getValue();
        return null;
    }
    @Nullable public ServerLevel getLevel(ResourceKey<Level> dimension) { return m_129880_(dimension); }
    public PlayerList m_6846_() { return playerList; }
    public PlayerList getPlayerList() { return m_6846_(); }
    public Commands m_129892_() { return commands; }
    public Commands getCommands() { return m_129892_(); }
    /** getProfilePermissions: the player's op level (0 when not op). */
    public int m_129944_(GameProfile profile) { return playerList.getOpLevel(profile.getName()); }
    public int getProfilePermissions(GameProfile profile) { return m_129944_(profile); }
}
