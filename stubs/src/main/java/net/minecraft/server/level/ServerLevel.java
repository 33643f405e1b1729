// Stand-in for Minecraft's net.minecraft.server.level.ServerLevel: only what the dorbeno mod calls.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import standin.Host;

/** The server's level: ticks time, entities and block entities; keeps the world's SavedData. */
public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    private final Random particleRandom = new Random();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, Map<String, CompoundTag> worldSave) {
        super(dimension, false);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(worldSave);
        this.worldSave = worldSave;
        CompoundTag t = worldSave.get("level " + dimension.location()); // level.dat: the times
        if (t != null) loadTimes(t.m_128454_("DayTime"), t.m_128454_("Time"));
    }

    private final Map<String, CompoundTag> worldSave;
    /** Writes the level's times into the world save (the server saves them with the SavedData). */
    public void saveTimes() {
        CompoundTag t = new CompoundTag();
        t.m_128356_("DayTime", getDayTime());
        t.m_128356_("Time", getGameTime());
        worldSave.put("level " + m_46472_().location(), t);
    }

    @Override public MinecraftServer m_7654_() { return server; }
    @Override public MinecraftServer getServer() { return server; }
    public DimensionDataStorage m_8895_() { return dataStorage; }

    /** getEntity(uuid) */
    @Nullable public Entity m_8791_(UUID id) {
        for (Entity e : entityList()) if (e.m_20148_().equals(id)) return e;
        return null;
    }
    @Nullable public Entity getEntity(UUID id) { return m_8791_(id); }
    @Override public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> out = new ArrayList<>();
        for (Entity e : entityList()) if (e instanceof ServerPlayer p) out.add(p);
        return out;
    }

    /** One server tick of this level: time, entities (players are ticked by the server), block entity tickers. */
    public void tick() {
        tickTime();
        tickEntities();
        tickBlockEntities();
    }

    /**
     * sendParticles: goes to every player in this level within 32 blocks; the client's player sees them.
     * count 0: one particle moving by (dx, dy, dz) * speed; else count particles spread by a gaussian of (dx, dy, dz).
     * Returns the number of players it was sent to.
     */
    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        int sent = 0;
        for (ServerPlayer p : m_6907_()) {
            double ox = p.m_20185_() - x, oy = p.m_20186_() - y, oz = p.m_20189_() - z;
            if (ox * ox + oy * oy + oz * oz > 32.0 * 32.0) continue;
            sent++;
            if (!Host.isClient(p)) continue;
            if (count == 0) Host.clientParticles.add(type, x, y, z, dx * speed, dy * speed, dz * speed);
            else for (int i = 0; i < count; i++) {
                Random r = particleRandom;
                Host.clientParticles.add(type, x + r.nextGaussian() * dx, y + r.nextGaussian() * dy, z + r.nextGaussian() * dz,
                        r.nextGaussian() * speed, r.nextGaussian() * speed, r.nextGaussian() * speed);
            }
        }
        return sent;
    }
    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        return m_8767_(type, x, y, z, count, dx, dy, dz, speed);
    }

    @Override public String toString() { return "ServerLevel[" + m_46472_().location() + "]"; }
}
