// Stand-in for Minecraft's net.minecraft.world.level.Level: only what the dorbeno mod calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import standin.Host;

/**
 * One flat world: stone at y <= 63, air above, settable blocks, block entities, entities and time.
 * A client level is a view of the same world (same blocks, entities and time) with isClientSide true.
 */
public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = key("overworld");
    public static final int MIN_Y = -64, MAX_Y = 320, GROUND_Y = 63;

    /** isClientSide */
    public final boolean f_46443_;
    /** random */
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    protected final World world;

    /** What a server level and the client's view of it share. */
    protected static final class World {
        final ResourceKey<Level> dimension;
        final Map<Long, BlockState> blocks = new LinkedHashMap<>();
        final Map<Long, BlockEntity> blockEntities = new LinkedHashMap<>();
        final List<Entity> entities = new ArrayList<>();
        final GameRules rules = new GameRules();
        long gameTime, dayTime;
        World(ResourceKey<Level> dimension) { this.dimension = dimension; }
    }

    protected Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.world = new World(dimension);
        this.f_46443_ = clientSide;
    }

    /** A client-side view of another level's world. */
    protected Level(Level viewOf) {
        this.world = viewOf.world;
        this.f_46443_ = true;
    }

    private static ResourceKey<Level> key(String path) {
        return ResourceKey.create(Registries.DIMENSION, new ResourceLocation("minecraft", path));
    }

    private static long pack(BlockPos p) {
        return ((long) p.m_123341_() & 0x3FFFFFFL) << 38 | ((long) p.m_123343_() & 0x3FFFFFFL) << 12 | (p.m_123342_() & 0xFFFL);
    }

    // sides, dimension, heights
    @Override public boolean m_5776_() { return f_46443_; }
    public boolean isClientSide() { return f_46443_; }
    public ResourceKey<Level> m_46472_() { return world.dimension; }
    public ResourceKey<Level> dimension() { return m_46472_(); }
    @Override public int m_141937_() { return MIN_Y; }
    @Override public int m_151558_() { return MAX_Y; }
    @Override public RandomSource m_213780_() { return f_46441_; }
    @Override @Nullable public MinecraftServer m_7654_() { return null; }
    /** getSharedSpawnPos */
    public BlockPos m_220360_() { return new BlockPos(0, GROUND_Y + 1, 0); }
    public GameRules m_46469_() { return world.rules; }
    public GameRules getGameRules() { return m_46469_(); }

    // time
    public long m_46467_() { return world.gameTime; }
    /** The times read back from the world save. */
    protected void loadTimes(long dayTime, long gameTime) { world.dayTime = dayTime; world.gameTime = gameTime; }
    public long getGameTime() { return m_46467_(); }
    public long m_46468_() { return world.dayTime; }
    public long getDayTime() { return m_46468_(); }
    public void m_8615_(long time) { world.dayTime = time; }
    public void setDayTime(long time) { m_8615_(time); }

    // blocks
    @Override public BlockState m_8055_(BlockPos pos) {
        int y = pos.m_123342_();
        if (y < MIN_Y || y >= MAX_Y) return Blocks.f_50016_.m_49966_();
        BlockState s = world.blocks.get(pack(pos));
        if (s != null) return s;
        return (y <= GROUND_Y ? Blocks.f_50069_ : Blocks.f_50016_).m_49966_();
    }
    @Override public BlockState getBlockState(BlockPos pos) { return m_8055_(pos); }

    /** setBlock: false outside the world or when nothing changes; creates/removes the block entity with its block. */
    @Override public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (isOutsideBuildHeight(pos.m_123342_())) return false;
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        long k = pack(pos);
        world.blocks.put(k, state);
        BlockEntity be = world.blockEntities.get(k);
        if (be != null && old.m_60734_() != state.m_60734_()) {
            be.m_7651_();
            world.blockEntities.remove(k);
            be = null;
        }
        if (be != null) be.m_155250_(state);
        else if (state.m_60734_() instanceof EntityBlock eb) {
            BlockEntity created = eb.m_142194_(pos, state);
            if (created != null) {
                created.m_142339_(this);
                world.blockEntities.put(k, created);
            }
        }
        return true;
    }
    @Override public boolean setBlock(BlockPos pos, BlockState state, int flags) { return m_7731_(pos, state, flags); }
    /** setBlockAndUpdate */
    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }
    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return m_46597_(pos, state); }
    /** removeBlock: the block becomes air. */
    public boolean m_7471_(BlockPos pos, boolean isMoving) { return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); }
    public boolean removeBlock(BlockPos pos, boolean isMoving) { return m_7471_(pos, isMoving); }
    /** sendBlockUpdated: the client views the same block entities, so nothing has to travel. */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}

    @Override @Nullable public BlockEntity m_7702_(BlockPos pos) { return world.blockEntities.get(pack(pos)); }
    @Override @Nullable public BlockEntity getBlockEntity(BlockPos pos) { return m_7702_(pos); }
    /** Every block entity of the world, in placing order. */
    public List<BlockEntity> blockEntityList() { return new ArrayList<>(world.blockEntities.values()); }

    // entities
    @Override public boolean m_7967_(Entity e) {
        if (e.isRemoved() || world.entities.contains(e)) return false;
        world.entities.add(e);
        return true;
    }
    @Override public boolean addFreshEntity(Entity e) { return m_7967_(e); }
    /** Takes the entity out of the world (a player who leaves). */
    public void removeEntity(Entity e) { world.entities.remove(e); }
    /** Every entity still in the world. */
    public List<Entity> entityList() {
        List<Entity> out = new ArrayList<>();
        for (Entity e : world.entities) if (!e.isRemoved()) out.add(e);
        return out;
    }
    /** getEntity(id) */
    @Nullable public Entity m_6815_(int id) {
        for (Entity e : world.entities) if (e.m_19879_() == id && !e.isRemoved()) return e;
        return null;
    }
    @Nullable public Entity getEntity(int id) { return m_6815_(id); }
    /** getEntitiesOfClass(class, box, filter) */
    public <T extends Entity> List<T> m_6443_(Class<T> cls, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : entityList())
            if (cls.isInstance(e) && e.m_20191_().m_82381_(box) && filter.test(cls.cast(e))) out.add(cls.cast(e));
        return out;
    }
    public <T extends Entity> List<T> m_45976_(Class<T> cls, AABB box) { return m_6443_(cls, box, e -> true); }
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> cls, AABB box) { return m_45976_(cls, box); }
    /** players */
    public List<? extends Player> m_6907_() { return m_6443_(Player.class, new AABB(-3.0E7, -1.0E4, -3.0E7, 3.0E7, 1.0E4, 3.0E7), p -> true); }

    // sounds, particles, entity events
    /** playSound: heard by the client's player when it is in this world, within the sound's range. */
    public void m_6263_(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        Player p = Host.clientPlayer;
        if (p == null || p == except || p.m_9236_() == null || p.m_9236_().world != world) return;
        double range = sound.m_215668_(volume), dx = p.m_20185_() - x, dy = p.m_20186_() - y, dz = p.m_20189_() - z;
        if (dx * dx + dy * dy + dz * dz <= range * range) Host.out("[sound] " + sound.m_11660_());
    }
    /** broadcastEntityEvent: the client's player sees the event when it is in this world. */
    public void m_7605_(Entity e, byte event) {
        Player p = Host.clientPlayer;
        if (!f_46443_ && p != null && p.m_9236_() != null && p.m_9236_().world == world)
            Host.out("[entity event] " + e.m_7755_().getString() + " " + event);
    }

    // ticking (the server level calls these)
    /** Time moves on: game time always, day time while doDaylightCycle is on. */
    protected void tickTime() {
        world.gameTime++;
        if (world.rules.m_46207_(GameRules.RULE_DAYLIGHT)) world.dayTime++;
    }
    /** Ticks every entity but players (the server ticks those), then forgets removed ones. */
    protected void tickEntities() {
        for (Entity e : new ArrayList<>(world.entities)) {
            if (e.isRemoved() || e instanceof Player) continue;
            e.f_19797_++;
            e.m_8119_();
        }
        world.entities.removeIf(Entity::isRemoved);
    }
    /** Runs the ticker the block gives for each block entity. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void tickBlockEntities() {
        for (BlockEntity be : blockEntityList()) {
            if (be.m_58901_()) continue;
            BlockState state = m_8055_(be.m_58899_());
            if (!(state.m_60734_() instanceof EntityBlock eb)) continue;
            BlockEntityTicker ticker = eb.m_142354_(this, state, (BlockEntityType) be.m_58903_());
            if (ticker != null) ticker.tick(this, be.m_58899_(), state, be);
        }
    }
}
