// Stand-in for Minecraft's net.minecraft.world.entity.Entity: only what the dorbeno mod calls.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** Anything in the world: position, rotation, motion, UUID, tags, synched data, NBT, removal. */
public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private static final DamageSources DAMAGE_SOURCES = new DamageSources();
    private static final EntityDataAccessor<Boolean> DATA_NO_GRAVITY = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135035_);

    public enum RemovalReason { KILLED, DISCARDED }

    private final EntityType<?> type;
    private Level level;
    private final int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = new Vec3(0, 0, 0);
    private final Set<String> tags = new LinkedHashSet<>();
    private RemovalReason removalReason;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    private int remainingFireTicks;
    protected boolean invulnerable;
    /** tickCount: the level adds one before each tick. */
    public int f_19797_;
    /** fallDistance */
    public float f_19789_;
    public float fallDistance;
    /** noPhysics */
    public boolean f_19794_;
    public boolean hurtMarked;
    /** random */
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    /** entityData */
    protected final SynchedEntityData f_19804_;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19804_ = new SynchedEntityData(this);
        this.f_19804_.m_135372_(DATA_NO_GRAVITY, false);
        this.m_8097_();
    }

    /** defineSynchedData: called once from the constructor. */
    protected abstract void m_8097_();
    /** readAdditionalSaveData */
    protected abstract void m_7378_(CompoundTag tag);
    /** addAdditionalSaveData */
    protected abstract void m_7380_(CompoundTag tag);

    public EntityType<?> getType() { return type; }
    public int m_19879_() { return id; }
    public int getId() { return id; }
    public UUID m_20148_() { return uuid; }
    public UUID getUUID() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }

    public Level m_9236_() { return level; }
    public Level level() { return level; }
    protected void setLevel(Level level) { this.level = level; }
    @Nullable public MinecraftServer m_20194_() { return getServer(); }
    @Nullable public MinecraftServer getServer() { return level == null ? null : level.m_7654_(); }
    public DamageSources damageSources() { return DAMAGE_SOURCES; }

    public Component m_7755_() { return getName(); }
    /**
     * Always the type's description here; Minecraft's getName returns a custom name first when one
     * is set.
     */
    public Component getName() { return type.getDescription(); }

    // position, rotation and motion
    public double m_20185_() { return x; }
    public double getX() { return x; }
    public double m_20186_() { return y; }
    public double getY() { return y; }
    public double m_20189_() { return z; }
    public double getZ() { return z; }
    public double getEyeY() { return y + type.getHeight() * 0.85; }
    public Vec3 m_20182_() { return position(); }
    public Vec3 position() { return new Vec3(x, y, z); }
    public float m_146908_() { return yRot; }
    public float getYRot() { return yRot; }
    public float m_146909_() { return xRot; }
    public float getXRot() { return xRot; }
    public void setYRot(float r) { yRot = r; }
    /**
     * Clamps to -90..90 here; Minecraft's setXRot does not clamp, its moveTo does.
     */
    public void setXRot(float r) { xRot = Math.max(-90, Math.min(90, r)); }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    /** moveTo(x, y, z, yRot, xRot) */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) { moveTo(x, y, z, yRot, xRot); }
    public void moveTo(double x, double y, double z, float yRot, float xRot) { setPos(x, y, z); setYRot(yRot % 360.0F); setXRot(xRot); }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void m_20334_(double dx, double dy, double dz) { deltaMovement = new Vec3(dx, dy, dz); }
    public void setDeltaMovement(double dx, double dy, double dz) { m_20334_(dx, dy, dz); }
    /** push(x, y, z): adds motion (knockback, other entities). */
    public void m_5997_(double dx, double dy, double dz) {
        deltaMovement = deltaMovement.add(dx, dy, dz);
    }
    /** push(entity): two overlapping entities move apart. */
    public void push(Entity other) {
        double dx = other.x - x, dz = other.z - z, d = Math.max(Math.abs(dx), Math.abs(dz));
        if (d < 0.01) return;
        d = Math.sqrt(d);
        // The 1/d factor has no cap of 1 here, unlike Minecraft: at an offset of 0.25 (d = 0.5)
        // the push is dx × 4 × 0.05 instead of dx × 2 × 0.05.
        dx = dx / d / d * 0.05; dz = dz / d / d * 0.05;
        m_5997_(-dx, 0, -dz);
        other.m_5997_(dx, 0, dz);
    }
    public float m_20270_(Entity other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }
    public AABB m_20191_() {
        double w = type.getWidth() / 2.0;
        return new AABB(x - w, y, z - w, x + w, y + type.getHeight(), z + w);
    }
    /** getBoundingBoxForCulling */
    public AABB m_6921_() { return m_20191_(); }
    public boolean isNoGravity() { return f_19804_.m_135370_(DATA_NO_GRAVITY); }
    public void m_20242_(boolean noGravity) { f_19804_.m_135381_(DATA_NO_GRAVITY, noGravity); }

    // tags
    public Set<String> m_19880_() { return tags; }
    public Set<String> getTags() { return tags; }
    public boolean m_20049_(String tag) { return addTag(tag); }
    public boolean addTag(String tag) { return tags.size() < 1024 && tags.add(tag); }
    public boolean m_20137_(String tag) { return removeTag(tag); }
    public boolean removeTag(String tag) { return tags.remove(tag); }

    // riding
    /** stopRiding */
    public void m_8127_() { if (vehicle != null) { vehicle.passengers.remove(this); vehicle = null; } }
    public Entity getRootVehicle() { Entity e = this; while (e.vehicle != null) e = e.vehicle; return e; }

    // fire
    /** clearFire */
    public void m_20095_() { remainingFireTicks = 0; }

    // life
    /** tick: the level calls it once per tick, after adding one to tickCount. */
    public void m_8119_() { baseTick(); }
    public void baseTick() {
        if (remainingFireTicks > 0) {
            // Fire-immune types burn off one tick at a time here; Minecraft takes four per tick
            // from them.
            if (remainingFireTicks % 20 == 0) m_6469_(damageSources().onFire(), 1.0F);
            remainingFireTicks--;
        }
        if (y < level.m_141937_() - 64) onBelowWorld();
    }
    protected void onBelowWorld() { discard(); }
    public boolean isRemoved() { return removalReason != null; }
    public void remove(RemovalReason reason) { removalReason = reason; m_8127_(); new ArrayList<>(passengers).forEach(Entity::m_8127_); }
    public void m_146870_() { discard(); }
    public void discard() { remove(RemovalReason.DISCARDED); }
    /** isAlive */
    public boolean m_6084_() { return !isRemoved(); }
    public boolean isAlive() { return m_6084_(); }
    public void kill() { remove(RemovalReason.KILLED); }

    // damage and interaction
    /** hurt: Entity itself takes no damage. */
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_6673_(source)) return false;
        hurtMarked = true;
        return false;
    }
    public boolean hurt(DamageSource source, float amount) { return m_6469_(source, amount); }
    /** isInvulnerableTo */
    public boolean m_6673_(DamageSource source) {
        // Unlike Minecraft, a creative player's damage does not get past invulnerability here, and
        // no type is immune to fall damage.
        return isRemoved() || invulnerable && !source.bypassesInvulnerability() || source.isFire() && type.fireImmune();
    }
    /** isPickable */
    public boolean m_6087_() { return false; }
    /** isPushable */
    public boolean m_6094_() { return false; }
    /** isAttackable */
    public boolean m_6097_() { return true; }
    /** canBeCollidedWith */
    public boolean m_5829_() { return false; }
    public boolean isSpectator() { return false; }
    public boolean m_5833_() { return isSpectator(); }
    /** interact: a player right-clicks this entity. */
    public InteractionResult interact(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    // commands and messages
    public int getPermissionLevel() { return 0; }
    /** hasPermissions */
    public boolean m_20310_(int level) { return getPermissionLevel() >= level; }
    public void m_213846_(Component message) { sendSystemMessage(message); }
    public void sendSystemMessage(Component message) {}

    /** getAddEntityPacket: the client views the server's entities directly here, so there is no spawn packet to build. */
    public Packet<ClientGamePacketListener> m_5654_() { return null; }

    // NBT
    public CompoundTag saveWithoutId(CompoundTag tag) {
        // Flat keys and comma-joined tags here, with motion not saved; Minecraft writes Pos,
        // Motion and Rotation lists and Tags as a string list, so a tag containing a comma loads
        // back as two tags here.
        tag.m_128347_("PosX", x); tag.m_128347_("PosY", y); tag.m_128347_("PosZ", z);
        tag.m_128347_("Yaw", yRot); tag.m_128347_("Pitch", xRot);
        tag.m_128347_("FallDistance", f_19789_);
        tag.m_128405_("Fire", remainingFireTicks);
        tag.m_128379_("NoGravity", isNoGravity());
        tag.m_128379_("Invulnerable", invulnerable);
        tag.m_128362_("UUID", uuid);
        tag.m_128359_("Tags", String.join(",", tags));
        m_7380_(tag);
        return tag;
    }
    public void load(CompoundTag tag) {
        moveTo(tag.m_128459_("PosX"), tag.m_128459_("PosY"), tag.m_128459_("PosZ"), (float) tag.m_128459_("Yaw"), (float) tag.m_128459_("Pitch"));
        f_19789_ = (float) tag.m_128459_("FallDistance");
        remainingFireTicks = tag.m_128451_("Fire");
        m_20242_(tag.m_128471_("NoGravity"));
        invulnerable = tag.m_128471_("Invulnerable");
        if (tag.m_128403_("UUID")) uuid = tag.m_128342_("UUID");
        tags.clear();
        for (String t : tag.m_128461_("Tags").split(",")) if (!t.isEmpty()) tags.add(t);
        m_7378_(tag);
    }

    @Override public String toString() {
        return getClass().getSimpleName() + "['" + getName().getString() + "'/" + id + String.format(", x=%.2f, y=%.2f, z=%.2f", x, y, z)
                + (deltaMovement.length() == 0 ? "" : String.format(", motion %.2f,%.2f,%.2f", deltaMovement.x, deltaMovement.y, deltaMovement.z)) + "]";
    }
}
